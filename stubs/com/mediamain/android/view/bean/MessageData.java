// Stand-in for the Tuia (Fox) ad SDK: a message from an ad's page.
package com.mediamain.android.view.bean;

public class MessageData {
}
