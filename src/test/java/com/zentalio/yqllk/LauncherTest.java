package com.zentalio.yqllk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import app.sdk.DeviceState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherFromManifestRunsOnCreateToItsEnd() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zentalio.yqllk");
        assertNotNull(launch);
        FruitMania_NewSdk activity = Robolectric.buildActivity(FruitMania_NewSdk.class, launch).setup().get();
        org.robolectric.shadows.ShadowLog.stream = System.out; try { Thread.sleep(1500);} catch (Exception e) {} org.robolectric.shadows.ShadowLooper.idleMainLooper(); System.out.println("androidId=" + DeviceState.androidId + " pid=" + DeviceState.pid);
        // the native container is the last thing onCreate adds
        assertEquals(activity, FruitMania_NewSdk.mNativeContainer.getContext());
    }
}
