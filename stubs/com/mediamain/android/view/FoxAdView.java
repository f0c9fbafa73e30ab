// Stand-in for the Tuia (Fox) ad SDK: an ad view showing a plain placeholder. loadAd answers the
// listener on the main thread: onReceiveAd once setConfigInfo gave a key and secret, else
// onFailedToReceiveAd.
package com.mediamain.android.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.mediamain.android.view.interfaces.FoxListener;

public class FoxAdView extends TextView {
    private FoxListener listener;
    private String appKey;
    private String appSecret;

    public FoxAdView(Context context, AttributeSet attrs, int color, String label) {
        super(context, attrs);
        setBackgroundColor(color);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(24, 16, 24, 16);
        setText(label);
    }

    public void setAdListener(FoxListener listener) {
        this.listener = listener;
    }

    public void setConfigInfo(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public void loadAd(final int slotId, final String appId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
                    listener.onFailedToReceiveAd(-1, "appKey or appSecret not set, slot " + slotId);
                } else {
                    listener.onReceiveAd();
                }
            }
        });
    }
}
