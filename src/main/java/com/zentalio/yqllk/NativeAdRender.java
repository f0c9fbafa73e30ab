/*
 * Renders a native ad as a vertical white layout holding a title, a description and a
 * call-to-action button. createView builds the layout, renderAdView fills in the text, and
 * getClickView exposes the button. createView must run before the other two, because they use the
 * views it stores in fields.
 */
package com.zentalio.yqllk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * Builds the native ad's view: title, text and the call-to-action button, which is the click view.
 */
public class NativeAdRender implements ATNativeAdRenderer {
    private final Context mContext;
    private TextView mTitleView;
    private TextView mDescView;
    private Button mCtaView;

    public NativeAdRender(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // The views use the constructor's context, not the one passed in. Each call replaces the
        // stored views, so the renderer can only fill its most recent layout.
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        mTitleView = new TextView(mContext);
        mTitleView.setTextColor(Color.BLACK);
        mDescView = new TextView(mContext);
        mDescView.setTextColor(Color.DKGRAY);
        mCtaView = new Button(mContext);
        layout.addView(mTitleView);
        layout.addView(mDescView);
        layout.addView(mCtaView);
        return layout;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        // Fills the views kept from the last createView rather than looking them up in the view
        // argument.
        mTitleView.setText(ad.getTitle());
        mDescView.setText(ad.getDescriptionText());
        mCtaView.setText(ad.getCallToActionText());
    }

    public View getClickView() {
        return mCtaView;
    }
}
