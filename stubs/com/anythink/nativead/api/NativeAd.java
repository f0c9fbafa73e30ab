// Stand-in for the TopOn (AnyThink) ad SDK: one loaded native ad. renderAdView has the app's renderer
// build its view and adds a close that reaches the dislike listener; prepare reports the
// impression and clicks on the click view.
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * Every ad here carries fixed sample material, and the renderer is always asked for network firm 0
 * rather than the filling network's id.
 */
public class NativeAd {
    private final ATAdInfo info;
    private final CustomNativeAd material;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId) {
        info = new ATAdInfo(placementId);
        material = new CustomNativeAd("Sample ad", "Native ad of " + placementId, "Open");
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdView(final ATNativeAdView view, ATNativeAdRenderer render) {
        View adView = render.createView(view.getContext(), 0);
        render.renderAdView(adView, material);
        view.removeAllViews();
        view.addView(adView);
        TextView close = new TextView(view.getContext());
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(view, info);
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * The impression fires at once here, not when the ad is actually seen as in the SDK.
     */
    public void prepare(final ATNativeAdView view, View clickView, FrameLayout.LayoutParams params) {
        if (eventListener != null) eventListener.onAdImpressed(view, info);
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) eventListener.onAdClicked(view, info);
            }
        });
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }
}
