// Stand-in for the Tuia (Fox) ad SDK: the banner (streamer) view, an orange placeholder.
package com.mediamain.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class FoxStreamerView extends FoxAdView {
    public FoxStreamerView(Context context, AttributeSet attrs) {
        super(context, attrs, Color.rgb(230, 110, 20), "Ad banner");
    }
}
