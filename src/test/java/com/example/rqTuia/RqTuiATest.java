/*
 * Robolectric tests of the Tuia icon and banner as the game drives them through its static
 * methods. Both views must be added to the activity's content view and start hidden. They must
 * then show, move and hide as the game calls them.
 */
package com.example.rqTuia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.example.rqTuia.Ad.Banner;
import com.example.rqTuia.Ad.DobberIcon;
import com.zentalio.yqllk.DeviceApp;
import com.zentalio.yqllk.FruitMania_NewSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RqTuiATest {
    /**
     * The cast holds only while the view's parent lays it out with FrameLayout params, as the
     * content view does here.
     */
    private static FrameLayout.LayoutParams place(View view) {
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    public void theIconAndBannerAreLoadedAddedAndHiddenOnTheirFirstResult() {
        FruitMania_NewSdk game = DeviceApp.startGame().get();
        View icon = DobberIcon.instance.mOxWallView;
        View banner = Banner.instance.mTMBrAdView;
        // Idling the main looper delivers the first load results, after which both views must be
        // hidden.
        shadowOf(Looper.getMainLooper()).idle();

        View content = game.findViewById(android.R.id.content);
        assertSame(content, icon.getParent());
        assertSame(content, banner.getParent());
        assertEquals(View.INVISIBLE, icon.getVisibility());
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void theGameShowsPlacesAndHidesTheIconAndBanner() {
        FruitMania_NewSdk game = DeviceApp.startGame().get();
        shadowOf(Looper.getMainLooper()).idle();
        DisplayMetrics screen = game.getResources().getDisplayMetrics();
        View icon = DobberIcon.instance.mOxWallView;
        View banner = Banner.instance.mTMBrAdView;

        FruitMania_NewSdk.ShowDobberIcon(0, 400);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // Margins are fractions of the screen. ShowDobberIcon(0, 400) sets the right margin to 4/5
        // of the width and the bottom margin to 400/800 of the height; a 1080x1920 screen gives
        // 864 and 960.
        assertEquals(screen.widthPixels * 4 / 5, place(icon).rightMargin);
        assertEquals(screen.heightPixels * 400 / 800, place(icon).bottomMargin);
        FruitMania_NewSdk.ShowRemoveDobberIcon();
        assertEquals(View.INVISIBLE, icon.getVisibility());
        FruitMania_NewSdk.ShowAgainDobberIcon();
        assertEquals(View.VISIBLE, icon.getVisibility());

        // Showing the banner gives it 30 px side margins, moves the icon to a right margin of 2/3
        // of the width, and hides the game's own banner view.
        FruitMania_NewSdk.ShowFoxBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(30, place(banner).leftMargin);
        assertEquals(30, place(banner).rightMargin);
        assertEquals(screen.widthPixels * 2 / 3, place(icon).rightMargin);
        assertEquals(View.INVISIBLE, FruitMania_NewSdk.mBannerAdView.getVisibility());

        // Removing the banner hides it and the icon, and shows the game's banner view again.
        FruitMania_NewSdk.RemoveFoxBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(View.INVISIBLE, icon.getVisibility());
        assertEquals(View.VISIBLE, FruitMania_NewSdk.mBannerAdView.getVisibility());
    }
}
