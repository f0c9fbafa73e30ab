// Stand-in for the Tuia (Fox) ad SDK: the floating icon (wall) view, a purple placeholder.
package com.mediamain.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class FoxWallView extends FoxAdView {
    public FoxWallView(Context context, AttributeSet attrs) {
        super(context, attrs, Color.rgb(120, 40, 160), "Ad");
    }
}
