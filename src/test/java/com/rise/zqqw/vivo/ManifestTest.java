/*
 * Checks the packaged manifest and application class through Robolectric. It asks the package
 * manager for the launch intent, matches its component against StartActivity, and then confirms
 * that the running application is App and is the same object that App.getInstance returns.
 */
package com.rise.zqqw.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.game.pack.StartActivity;
import com.vivo.mobilead.vivodemo.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest the build writes: the app starts where the device starts it. */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    @Test
    public void launcherIsTheRealNameGateInTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the merged manifest's launcher entry. If no activity
        // declares that entry, this is null and the next line fails with a NullPointerException,
        // not an assertion.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(app instanceof App);
        // App.getInstance must be set by the time Robolectric has created the application.
        // Otherwise it returns a different object or null, and this check fails.
        assertEquals(app, App.getInstance());
    }
}
