// Stand-in for the TopOn (AnyThink) ad SDK: what its full-screen ads share. load answers on the
// main thread and makes the ad ready; show, when ready, plays it once.
package com.anythink.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class ATFullScreenAd {
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private boolean ready;

    protected ATFullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    /** Tells the listener that the ad is loaded. */
    protected abstract void loaded();

    /** Plays the ad through its listener. */
    protected abstract void play(ATAdInfo info);

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                loaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        play(new ATAdInfo(placementId));
    }
}
