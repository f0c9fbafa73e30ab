/*
 * Checks that the manifest's launcher is FruitMania_NewSdk and that its onCreate reaches its last
 * step, and that an instance launched while not the task root finishes itself during create.
 */
package com.zentalio.yqllk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void theLauncherFromTheManifestStartsAndItsOnCreateRunsToItsEnd() {
        ActivityController<FruitMania_NewSdk> game = DeviceApp.startGame();
        assertEquals(FruitMania_NewSdk.class.getName(), game.getIntent().getComponent().getClassName());
        // the native ad container is the last thing onCreate adds
        assertSame(game.get().findViewById(android.R.id.content), FruitMania_NewSdk.mNativeContainer.getParent());
    }

    @Test
    public void aLaunchOnTopOfTheRunningGameIsFinished() {
        DeviceApp.startGame();
        ActivityController<FruitMania_NewSdk> again = Robolectric.buildActivity(FruitMania_NewSdk.class);
        // Not being the task root stands for a launch on top of the running game, which is the
        // case the game finishes.
        shadowOf(again.get()).setIsTaskRoot(false);
        again.create();
        assertTrue(again.get().isFinishing());
    }
}
