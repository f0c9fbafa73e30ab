/*
 * Hosts a splash ad in a bare FrameLayout. onCreate starts the load, and onAdLoaded shows the ad
 * in that container. onAdShow reports a splash event to RqGame, and either a load failure or the
 * ad's dismissal finishes the activity.
 */
package com.zentalio.yqllk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.example.rqGame.RqGame;

/**
 * Shows a TopOn splash ad over the game and finishes back to it when the ad closes or fails.
 */
public class SplashActivity extends Activity implements ATSplashAdListener {
    public static final String mSplashAdID = "YOUR_SPLASH_PLACEMENT_ID";
    private ATSplashAd mSplashAd;
    private FrameLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContainer = new FrameLayout(this);
        setContentView(mContainer);
        // The activity is both the host and the listener, so every ad callback comes back to the
        // methods below.
        mSplashAd = new ATSplashAd(this, mSplashAdID, this);
        mSplashAd.loadAd();
    }

    @Override
    public void onAdLoaded() {
        mSplashAd.show(this, mContainer);
    }

    @Override
    public void onNoAdError(AdError adError) {
        // Without finishing here, a failed load would leave the user on an empty screen.
        finish();
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
        // Sent with no value, and only once the ad is actually on screen, not when it loads.
        RqGame.instance.sendEvent(RqGame.SendEventName.splash, null);
    }

    @Override
    public void onAdDismiss(ATAdInfo entity) {
        finish();
    }
}
