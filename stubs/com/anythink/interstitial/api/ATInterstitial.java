// Stand-in for the TopOn (AnyThink) ad SDK: an interstitial. Shown, it reports itself shown and
// then closed.
package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenAd;

/**
 * Closes itself one main-loop turn after show; the real interstitial waits for the user.
 */
public class ATInterstitial extends ATFullScreenAd {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void play(final ATAdInfo info) {
        listener.onInterstitialAdShow(info);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdClose(info);
            }
        });
    }
}
