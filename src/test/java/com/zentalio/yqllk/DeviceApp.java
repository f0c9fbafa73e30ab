package com.zentalio.yqllk;

import android.provider.Settings;

import app.report.EventReporter;
import app.sdk.SdkCore;

import com.example.rqTuia.Ad.Banner;
import com.example.rqTuia.Ad.DobberIcon;
import com.example.rqWx.RqWxInside;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.ReportServer;
import standin.WxSignInServer;

/**
 * The app as a device starts it, for tests and the start under Robolectric: the stand-in servers on
 * this machine are up, ANDROID_ID is set, and the static state is that of a new process.
 */
public class DeviceApp extends MainApplication {
    public static final String ANDROID_ID = "9774d56d682e549c";
    public static ReportServer reportServer;
    public static WxSignInServer wxServer;
    private static final Class<?>[] STATEFUL = {app.sdk.EventCache.class, app.sdk.DeviceState.class,
            app.sdk.JsonQueue.class, FruitMania_NewSdk.class};
    private static final Map<Field, Object> initial = new LinkedHashMap<>();

    @Override
    public void onCreate() {
        try {
            if (reportServer == null) {
                reportServer = new ReportServer(getString(R.string.rq_server_url));
                wxServer = new WxSignInServer(getString(R.string.wx_api_url));
            }
            newProcess();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Settings.System.putString(getContentResolver(), Settings.System.ANDROID_ID, ANDROID_ID);
        super.onCreate();
    }

    private static void newProcess() throws Exception {
        for (Class<?> c : STATEFUL) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    if (initial.containsKey(f)) f.set(null, initial.get(f));
                    else initial.put(f, f.get(null));
                }
            }
        }
        reporterEnabled(true);
        for (Class<?> c : new Class<?>[]{SdkCore.class, Banner.class, DobberIcon.class, RqWxInside.class}) {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            c.getField("instance").set(null, k.newInstance());
        }
    }

    static void reporterEnabled(boolean enabled) {
        EventReporter.instance.enabled = enabled;
    }
}
