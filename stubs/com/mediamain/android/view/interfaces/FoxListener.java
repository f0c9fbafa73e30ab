// Stand-in for the Tuia (Fox) ad SDK: the ad views' listener.
package com.mediamain.android.view.interfaces;

import com.mediamain.android.view.bean.MessageData;

public interface FoxListener {
    void onReceiveAd();

    void onFailedToReceiveAd(int errorCode, String message);

    void onLoadFailed();

    void onCloseClick();

    void onAdClick();

    void onAdExposure();

    void onAdActivityClose(String message);

    void onAdMessage(MessageData messageData);
}
