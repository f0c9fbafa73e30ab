package com.zentalio.yqllk;

import android.content.Intent;
import android.os.Looper;

import app.sdk.DeviceState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: the launcher from the manifest, with its Application, run under Robolectric
 * for -Dseconds (default 10) against the stand-in servers, showing the app's log. Not part of the
 * test suite (no Test in its name).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void run() throws Exception {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.type + " " + item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<FruitMania_NewSdk> game = Robolectric.buildActivity(FruitMania_NewSdk.class, launch).setup();
        long seconds = Long.getLong("seconds", 10);
        for (long i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        game.pause();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("pid: " + DeviceState.pid + ", requests the reporting server took: "
                + DeviceApp.reportServer.requests);
    }
}
