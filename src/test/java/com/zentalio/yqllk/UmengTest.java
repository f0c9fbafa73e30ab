/*
 * Checks that the game's Umeng calls end up in the database Umeng keeps on the device once the
 * activity pauses. umengEvents reads table __et of ua.db in the app's database folder and maps
 * each event id to its attributes parsed as JSON. The test makes nine Umeng calls, pauses, and
 * polls that table until it holds the expected events.
 */
package com.zentalio.yqllk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UmengTest {
    /** The events that Umeng keeps until it sends them: id to attributes. */
    private static Map<String, JSONObject> umengEvents() throws Exception {
        Map<String, JSONObject> events = new HashMap<>();
        File db = RuntimeEnvironment.getApplication().getDatabasePath("ua.db");
        // Gives an empty map until the database exists, so the polling loop below can start before
        // Umeng has written anything.
        if (!db.exists()) return events;
        try (SQLiteDatabase ua = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = ua.rawQuery("select __e, __s from __et", null)) {
            while (c.moveToNext()) events.put(c.getString(0), new JSONObject(c.getString(1)));
        }
        return events;
    }

    @Test
    public void theGamesEventsAreKeptByUmengWhenTheGamePauses() throws Exception {
        ActivityController<FruitMania_NewSdk> game = DeviceApp.startGame();
        FruitMania_NewSdk.UmengLevelCount(3, 1);
        FruitMania_NewSdk.UmengBuyCount(9, 2);
        FruitMania_NewSdk.UmengLevelCross(5);
        FruitMania_NewSdk.UmengFlyPackData(0, 10);
        FruitMania_NewSdk.UmengFlyPackData(2, 10);
        FruitMania_NewSdk.UmengRedPackSuccess(1, 20);
        FruitMania_NewSdk.umengOnEventValue("shop_open", "tab", "gold", 7);
        FruitMania_NewSdk.PlayVideoAD(6);
        FruitMania_NewSdk.BillPayButtonCall(19);
        game.pause();
        // Up to 100 rounds of a 50 ms sleep plus 100 ms of looper time; 8 events, because each of
        // the nine calls gives one except UmengFlyPackData with index 2.
        for (int i = 0; i < 100 && umengEvents().size() < 8; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        Map<String, JSONObject> events = umengEvents();
        assertEquals(8, events.size());
        assertEquals("3", events.get("LevelCount").getString("levelCross"));
        assertEquals("2", events.get("BuyCount").getString("RemoveADSLayer"));
        assertEquals("5", events.get("level_amount").getString("levelNum"));
        assertEquals("10", events.get("Fly_RedpackPress").getString("FlyPack"));
        assertFalse(events.containsKey("Fly_GiftdpackPress"));
        assertEquals("20", events.get("repack_amount").getString("FlyPack"));
        assertEquals("gold", events.get("shop_open").getString("tab"));
        // __ct__ carries the count argument 7 as a number, while the other attributes are strings.
        assertEquals(7, events.get("shop_open").getInt("__ct__"));
        // PlayVideoAD and BillPayButtonCall each record a count of 1, as a string, under the name
        // their index maps to.
        assertEquals("1", events.get("VideoAdsTotal").getString("GetLifeFree"));
        assertEquals("1", events.get("PayKick").getString("iap_remove_ads"));
    }
}
