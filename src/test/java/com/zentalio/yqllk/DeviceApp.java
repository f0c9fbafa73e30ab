/*
 * A test Application that brings the app up as a freshly started process would: on each onCreate
 * it first makes sure the local reporting and WeChat sign-in servers exist, then resets static
 * state through newProcess, writes ANDROID_ID, and only then runs MainApplication.onCreate.
 * newProcess waits for HTTP calls still running and puts static fields back to the values it
 * recorded on its first run. It also swaps in new singleton instances and empties both servers'
 * request logs. startGame, await and taken are the helpers that tests use to launch the game, wait
 * on the main looper and read what the reporting server received.
 */
package com.zentalio.yqllk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import app.device.HttpHolder;
import app.report.EventReporter;
import app.sdk.SdkCore;

import com.example.rqTuia.Ad.Banner;
import com.example.rqTuia.Ad.DobberIcon;
import com.example.rqWx.RqWxInside;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ReportServer;
import standin.WxSignInServer;

/**
 * The app as a device starts it, for tests and the start under Robolectric: the stand-in servers on
 * this machine are up, ANDROID_ID is set, and the static state is that of a new process.
 */
public class DeviceApp extends MainApplication {
    /**
     * Written into Settings.System before super.onCreate, so the app reads this fixed ID on every
     * start.
     */
    public static final String ANDROID_ID = "9774d56d682e549c";
    /**
     * Built on the first onCreate only and then kept across tests, since it is static; newProcess
     * just clears its requests.
     */
    public static ReportServer reportServer;
    public static WxSignInServer wxServer;
    /**
     * Classes whose static non-final fields newProcess resets; static fields of classes not listed
     * here carry over from one test to the next.
     */
    private static final Class<?>[] STATEFUL = {app.sdk.EventCache.class, app.sdk.DeviceState.class,
            app.sdk.JsonQueue.class, FruitMania_NewSdk.class};
    /**
     * Each field's value as first seen by newProcess; being static, it outlives each test's
     * Application.
     */
    private static final Map<Field, Object> initial = new LinkedHashMap<>();

    @Override
    public void onCreate() {
        try {
            // The servers start once; later onCreate calls, restart included, reuse them at the
            // same URLs.
            if (reportServer == null) {
                reportServer = new ReportServer(getString(R.string.rq_server_url));
                wxServer = new WxSignInServer(getString(R.string.wx_api_url));
            }
            // Runs before super.onCreate, so the app's own start-up sees reset statics and empty
            // request logs.
            newProcess();
        } catch (Exception e) {
            // onCreate can't throw checked exceptions, so reflection or server start-up errors are
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
        // Set before super.onCreate so that a read of ANDROID_ID during the app's start already
        // gets it.
        Settings.System.putString(getContentResolver(), Settings.System.ANDROID_ID, ANDROID_ID);
        super.onCreate();
    }

    private static void newProcess() throws Exception {
        // the last test's reports still under way end first, in its state
        for (int i = 0; i < 1000 && HttpHolder.client != null && HttpHolder.client.dispatcher().runningCallsCount() > 0; i++) {
            // Each round idles the main looper so callbacks from calls that just finished run
            // under the old state; at most 1000 rounds of 10 ms, about 10 s.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (Class<?> c : STATEFUL) {
            for (Field f : c.getDeclaredFields()) {
                // Final fields can't be set this way, so only static non-final fields are recorded
                // and restored.
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    // The first run records the value and later runs restore it; for example, a
                    // field that is 0 at the first start and 42 after a test is 0 again on the
                    // next onCreate.
                    if (initial.containsKey(f)) f.set(null, initial.get(f));
                    else initial.put(f, f.get(null));
                }
            }
        }
        // EventReporter keeps its instance but gets its enabled flag set back to true.
        EventReporter.instance.enabled = true;
        for (Class<?> c : new Class<?>[]{SdkCore.class, Banner.class, DobberIcon.class, RqWxInside.class}) {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            // getField needs a public static instance field, and getDeclaredConstructor needs a
            // no-argument constructor, private or not, hence setAccessible; the old object and its
            // state are dropped.
            c.getField("instance").set(null, k.newInstance());
        }
        // Earlier requests are dropped, so taken sees only those made after this start.
        reportServer.requests.clear();
        wxServer.requests.clear();
    }

    /** The app's process started again, with what it has kept. */
    public static void restart() {
        // onCreate runs newProcess again, so static fields return to their first values; only
        // state held outside them carries over.
        RuntimeEnvironment.getApplication().onCreate();
    }

    public static ActivityController<FruitMania_NewSdk> startGame() {
        // The intent is the manifest's launcher, and setup takes the activity through create,
        // start, resume and visible.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(FruitMania_NewSdk.class, launch).setup();
    }

    /** Runs the main looper's due tasks until done holds, 10 s at most. */
    public static void await(BooleanSupplier done) {
        // Idles before each check so tasks already due run first; the 10 ms sleep lets other
        // threads, such as HTTP calls, make progress.
        for (int tries = 0; ; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (tries == 1000) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The requests of the given action the reporting server took (for an event, of that name). */
    public static List<Map<String, String>> taken(String action, String event) {
        List<Map<String, String>> found = new ArrayList<>();
        // The list is locked while it is read; only requests answered with status 200 count, so a
        // failed send never matches.
        synchronized (reportServer.requests) {
            for (Map<String, String> r : reportServer.requests) {
                // A null event matches every event of the action: taken("event", null) gives all
                // event requests, taken("event", "cash") only those whose event is cash.
                if (action.equals(r.get("action")) && (event == null || event.equals(r.get("event")))
                        && "200".equals(r.get("status"))) {
                    found.add(r);
                }
            }
        }
        return found;
    }
}
