/*
 * Sends internal log lines, with their tag, to SdkCore.instance.debugLog.
 */
package com.example.rqGame;

import app.sdk.SdkCore;

public class RqGameInside {
    public static void log(String tag, String content) {
        SdkCore.instance.debugLog(tag, content);
    }
}
