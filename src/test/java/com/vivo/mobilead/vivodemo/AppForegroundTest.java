/*
 * Tests App's foreground tracking with two activities that are stopped and restarted in turn. The
 * app counts as background only when every started activity has stopped. The progress-switch flag
 * is true only for the start that brings it back from background, and it is cleared by the next
 * start.
 */
package com.vivo.mobilead.vivodemo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.wuziqi1.WelcomeActivity;
import com.selnovia.org.candy.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** App's foreground tracking from the activities' starts and stops. */
@RunWith(RobolectricTestRunner.class)
public class AppForegroundTest {

    @Test
    public void backgroundOnlyWhenEveryActivityStoppedAndSwitchOnlyOnReturn() {
        App app = App.getInstance();
        ActivityController<WelcomeActivity> first = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ActivityController<TestActivity> second = Robolectric.buildActivity(TestActivity.class).setup();
        // One of two activities stopping leaves the app in the foreground, with no switch flagged.
        first.pause().stop();
        assertTrue(app.isForeground());
        assertFalse(app.isProgressSwitch());

        second.pause().stop();
        // Once the last started activity stops, the app is in the background.
        assertFalse(app.isForeground());

        second.restart().resume();
        assertTrue(app.isForeground());
        // Coming back from the background sets the switch flag.
        assertTrue(app.isProgressSwitch());

        first.restart().resume();
        assertTrue(app.isForeground());
        // A second start while already in the foreground clears the flag again.
        assertFalse(app.isProgressSwitch());
    }
}
