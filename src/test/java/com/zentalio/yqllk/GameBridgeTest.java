/*
 * Robolectric tests of the static entry points the game calls on FruitMania_NewSdk. They check
 * that the values passed reach the reporting server as events, that platform info matches the
 * device, and that share and link calls start the expected intents. They also check that toasts
 * appear and that purchase state changes only on the billing callback. Each test launches through
 * DeviceApp.startGame and reads results from the started-activity queue, the main looper or
 * DeviceApp.taken.
 */
package com.zentalio.yqllk;

import static com.zentalio.yqllk.DeviceApp.await;
import static com.zentalio.yqllk.DeviceApp.taken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import app.sdk.DeviceState;
import app.sdk.EventCache;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    /** The next activity started, but for the start's WeChat sign-in. */
    private static Intent nextStarted() {
        // Returns null once the queue is empty, and drains the WeChat intents ahead of the one it
        // returns.
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals("com.tencent.mm"));
        return next;
    }

    @Test
    public void theGamesValuesReachRqGame() {
        DeviceApp.startGame();
        // mUserSID is set after the start, not during setup, so the test waits for it before
        // comparing it with DeviceState.pid.
        await(() -> FruitMania_NewSdk.mUserSID != null);
        assertEquals(DeviceState.pid + "", FruitMania_NewSdk.mUserSID);

        FruitMania_NewSdk.SetPayIdCall(1024);
        FruitMania_NewSdk.UpdateRedPackdata(0, 1.5f);
        FruitMania_NewSdk.UpdateRedPackdata(1, 2f);
        FruitMania_NewSdk.UpdateRedPackdata(2, 3f);
        FruitMania_NewSdk.UmengLevelCross(1);
        FruitMania_NewSdk.UmengLevelCross(1);
        FruitMania_NewSdk.UmengLevelCross(2);

        // Worked count: actorid, cash, pay and target once each, plus two maxlevel, gives the 6
        // events asserted below; the repeated level 1 crossing and UpdateRedPackdata with index 2
        // add none.
        await(() -> taken("event", "maxlevel").size() == 2);
        // Waits until EventCache has stopped flushing, so no event is still in transit when the
        // counts are read.
        await(() -> !EventCache.flushing);
        assertEquals("1024", taken("event", "actorid").get(0).get("value"));
        assertEquals("1.5", taken("event", "cash").get(0).get("value"));
        // Floats arrive as Java prints them: 1.5f gives 1.5 and 2f gives 2.0.
        assertEquals("2.0", taken("event", "pay").get(0).get("value"));
        assertEquals(1, taken("event", "target").size());
        assertEquals("1", taken("event", "maxlevel").get(0).get("value"));
        assertEquals("2", taken("event", "maxlevel").get(1).get("value"));
        assertEquals(6, taken("event", null).size());
    }

    @Test
    public void platformInfo() {
        DeviceApp.startGame();
        assertEquals(Locale.getDefault().getLanguage(), FruitMania_NewSdk.GetCurrentPlatformLanguage());
        assertEquals(Locale.getDefault().getCountry(), FruitMania_NewSdk.GetCurrentPlatformCountry());
        String id = FruitMania_NewSdk.GetPlatformUniqueID();
        // The prefix is followed by 32 hex digits and then 13 decimal digits, and a second call
        // must return the same id.
        assertTrue(id.matches("hw_global[0-9a-f]{32}[0-9]{13}"));
        assertEquals(id, FruitMania_NewSdk.GetPlatformUniqueID());
        assertEquals("1.0_1", FruitMania_NewSdk.GetPlatformVersion());
        assertEquals(Build.VERSION.RELEASE, FruitMania_NewSdk.getOsVersion());
    }

    @Test
    public void shareAndLinks() {
        DeviceApp.startGame();
        FruitMania_NewSdk.GoogleShare();
        // The start may queue WeChat sign-in intents, so nextStarted skips them to reach the share
        // intent.
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Fruit Mania - Play Free!", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Tap market://details?id=com.zentalio.yqllk to start.", share.getStringExtra(Intent.EXTRA_TEXT));

        FruitMania_NewSdk.GoogleLike();
        assertEquals("market://details?id=com.zentalio.yqllk", nextStarted().getDataString());
        FruitMania_NewSdk.GoogleToFaceBook();
        assertEquals("https://www.facebook.com/SamplePage/", nextStarted().getDataString());

        FruitMania_NewSdk.PostMsg("Level up");
        // The toast appears only after the main looper runs, hence the idle before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Level up", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPurchaseIsRecordedAndStaysUnpaidUntilTheCallback() {
        DeviceApp.startGame();
        FruitMania_NewSdk.BillPayButtonCall(3);
        assertEquals("iap_package_3", FruitMania_NewSdk.mIapStr);
        assertEquals(0, FruitMania_NewSdk.GetBillingStatus());
        assertEquals(-1, FruitMania_NewSdk.GetBillPayBack());
        FruitMania_NewSdk.BillPayButtonCall(22);
        assertEquals("iap_welcome_pack", FruitMania_NewSdk.mIapStr);

        // Even empty arguments make the callback flip the pay-back from -1 to 1, while billing
        // status stays 0 both before and after.
        FruitMania_NewSdk.DoBillingCallBack("", "");
        assertEquals(1, FruitMania_NewSdk.GetBillPayBack());
        assertEquals(0, FruitMania_NewSdk.GetBillingStatus());
    }
}
