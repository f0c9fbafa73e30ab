/*
 * Tests the app's use of the TopOn ads through the stub SDK, whose loads, shows and closes are
 * posted to the main looper, so each step idles the looper before checking. start launches the
 * game and waits until DeviceState.pid is positive before any ad is used. Readiness comes from the
 * static ad fields on FruitMania_NewSdk, reports from DeviceApp.taken, and started activities from
 * the application's started-activity queue. The tests cover the banner, splash, plain and video
 * interstitials, the reward video and the native ad's show, remove and close paths.
 */
package com.zentalio.yqllk;

import static com.zentalio.yqllk.DeviceApp.await;
import static com.zentalio.yqllk.DeviceApp.taken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sdk.DeviceState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TopOnAdsTest {
    private FruitMania_NewSdk start() {
        FruitMania_NewSdk game = DeviceApp.startGame().get();
        // Ads are used only once DeviceState.pid is positive, so every test begins after the
        // start-up has finished.
        await(() -> DeviceState.pid > 0);
        return game;
    }

    private static boolean splashStarted() {
        boolean splash = false;
        // Drains the whole started-activity queue, so a later call sees only activities started
        // after this one.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            splash |= SplashActivity.class.getName().equals(i.getComponent().getClassName());
        }
        return splash;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBannerIsLoadedAddedShownHiddenAndTheStartBannerOpensTheSplashOnLaterCalls() {
        FruitMania_NewSdk game = start();
        assertSame(game.findViewById(android.R.id.content), FruitMania_NewSdk.mBannerAdView.getParent());
        FruitMania_NewSdk.GoogleRemoveBanner();
        assertEquals(View.INVISIBLE, FruitMania_NewSdk.mBannerAdView.getVisibility());
        FruitMania_NewSdk.GoogleShowBanner(0);
        assertEquals(View.VISIBLE, FruitMania_NewSdk.mBannerAdView.getVisibility());

        FruitMania_NewSdk.GoogleShowStartBanner(0);
        idle();
        assertFalse(splashStarted());
        FruitMania_NewSdk.GoogleShowStartBanner(0);
        // The first call's activities were drained above, so this true result comes from the
        // second call alone, with no idle in between, so the splash starts at once.
        assertTrue(splashStarted());
    }

    @Test
    public void theSplashShowsItsAdReportsItAndFinishesWhenTheAdCloses() {
        start();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        await(() -> taken("event", "splash").size() == 1);
        assertFalse(splash.get().isFinishing());
        // The finish is a task delayed by up to 3 s; idleFor moves the main looper's clock forward
        // to run it, which idle alone didn't.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void interstitialsShowWhenReadyAndReport() {
        start();
        // The load was posted during the start, and the idles of setup and await already ran it.
        assertTrue(FruitMania_NewSdk.mInterstitialAd.isAdReady());
        FruitMania_NewSdk.GoogleShowInterstitial(0, 0);
        assertFalse(FruitMania_NewSdk.mInterstitialAd.isAdReady());
        idle();
        // show cleared ready and posted the close; the app reloads on close, another post, and a
        // single idle runs both.
        assertTrue(FruitMania_NewSdk.mInterstitialAd.isAdReady()); // closed, loaded again
        FruitMania_NewSdk.PlayGiftAD();
        // PlayGiftAD shows the reloaded interstitial, giving the second inter event.
        await(() -> taken("event", "inter").size() == 2);

        // With the second argument 1 the video ad stays ready, so it isn't shown; with 2 it is
        // shown and reported once as intervedio.
        FruitMania_NewSdk.GoogleShowInterstitial2(0, 1, 0);
        assertTrue(FruitMania_NewSdk.mInterVideoAd.isAdReady());
        FruitMania_NewSdk.GoogleShowInterstitial2(0, 2, 0);
        assertFalse(FruitMania_NewSdk.mInterVideoAd.isAdReady());
        await(() -> taken("event", "intervedio").size() == 1);
    }

    @Test
    public void whenTheVideoInterstitialIsNotReadyThePlainOneShowsAndTheVideoLoads() {
        start();
        // Trace: the first call shows the video ad; the second finds it not ready and shows the
        // plain interstitial instead, so both are unready until idle runs their reloads.
        FruitMania_NewSdk.GoogleShowInterstitial2(0, 2, 0);
        FruitMania_NewSdk.GoogleShowInterstitial2(0, 2, 0);
        assertFalse(FruitMania_NewSdk.mInterVideoAd.isAdReady());
        assertFalse(FruitMania_NewSdk.mInterstitialAd.isAdReady());
        idle();
        assertTrue(FruitMania_NewSdk.mInterVideoAd.isAdReady());
        await(() -> taken("event", "inter").size() == 1);
    }

    @Test
    public void aRewardVideoPlaysThroughToItsReward() {
        start();
        // Status 1 means the video is loaded; the play status stays 0 until the posted callbacks
        // run in idle, then becomes 1.
        assertEquals(1, FruitMania_NewSdk.GetVideoADStatus());
        FruitMania_NewSdk.PlayVideoAD(1);
        assertEquals(0, FruitMania_NewSdk.GetVideoADPlayStatus());
        idle();
        assertEquals(1, FruitMania_NewSdk.GetVideoADPlayStatus());
        await(() -> taken("event", "rewardvediofinish").size() == 1);
        assertEquals(1, FruitMania_NewSdk.GetVideoADStatus()); // loaded again on close
    }

    @Test
    public void theNativeAdIsShownRemovedAndClosed() {
        FruitMania_NewSdk game = start();
        FruitMania_NewSdk.ShowNativeAd();
        idle();
        View adView = FruitMania_NewSdk.anyThinkNativeAdView;
        assertSame(FruitMania_NewSdk.mNativeContainer, adView.getParent());
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(View.INVISIBLE, FruitMania_NewSdk.mBannerAdView.getVisibility());
        // Child 0 of the ad view holds the rendered ad, whose first child is its title; child 1 is
        // the close view clicked further down.
        ViewGroup rendered = (ViewGroup) FruitMania_NewSdk.anyThinkNativeAdView.getChildAt(0);
        assertEquals("Sample ad", ((TextView) rendered.getChildAt(0)).getText().toString());

        FruitMania_NewSdk.RemoveNativeAd();
        idle();
        assertNull(FruitMania_NewSdk.anyThinkNativeAdView);
        assertNull(FruitMania_NewSdk.mNativeAd);
        // The removed view keeps existing but is made invisible, and the banner comes back.
        assertEquals(View.INVISIBLE, adView.getVisibility());
        assertEquals(View.VISIBLE, FruitMania_NewSdk.mBannerAdView.getVisibility());

        FruitMania_NewSdk.ShowNativeAd();
        idle();
        assertNotNull(FruitMania_NewSdk.mNativeAd);
        ViewGroup shown = FruitMania_NewSdk.anyThinkNativeAdView;
        shown.getChildAt(1).performClick(); // the ad's close
        idle();
        // Closing removes the ad view from the container instead of only hiding it.
        assertEquals(0, FruitMania_NewSdk.mNativeContainer.getChildCount());
        assertNull(FruitMania_NewSdk.anyThinkNativeAdView);
        assertNull(FruitMania_NewSdk.mNativeAd);
    }

    @Test
    public void aNativeAdShownAgainOrAfterARemoveTakesThePlaceOfTheLastOne() {
        start();
        FruitMania_NewSdk.ShowNativeAd();
        idle();
        // ATNative.getNativeAd hands out its ad once and clears it, so the first show took the ad
        // loaded at start and this one has to request a new one.
        FruitMania_NewSdk.ShowNativeAd(); // none ready: the next one loads
        idle();
        FruitMania_NewSdk.ShowNativeAd(); // shown without a remove in between
        idle();
        // The third show replaces the first ad in the container rather than adding to it, so one
        // child remains.
        assertEquals(1, FruitMania_NewSdk.mNativeContainer.getChildCount());
        ViewGroup shown = FruitMania_NewSdk.anyThinkNativeAdView;
        assertSame(FruitMania_NewSdk.mNativeContainer, shown.getParent());
        shown.getChildAt(1).performClick(); // the new ad's close
        idle();
        assertNull(FruitMania_NewSdk.mNativeAd);

        // Show followed by remove has to leave the container empty, not just hide the view.
        FruitMania_NewSdk.ShowNativeAd();
        idle();
        FruitMania_NewSdk.RemoveNativeAd();
        idle();
        assertEquals(0, FruitMania_NewSdk.mNativeContainer.getChildCount());
    }

    @Test
    public void aRemoveQueuedBeforeAShowFromTheGameThreadLeavesNoNativeAd() throws InterruptedException {
        start();
        FruitMania_NewSdk.ShowNativeAd();
        idle();
        FruitMania_NewSdk.ShowNativeAd(); // none ready: the next one loads
        idle();
        // Both calls come from a thread other than main; join ensures both are queued before idle
        // runs them in order.
        Thread game = new Thread(() -> {
            FruitMania_NewSdk.RemoveNativeAd();
            FruitMania_NewSdk.ShowNativeAd();
        });
        game.start();
        game.join();
        idle();
        assertNull(FruitMania_NewSdk.anyThinkNativeAdView);
        assertEquals(0, FruitMania_NewSdk.mNativeContainer.getChildCount());
    }
}
