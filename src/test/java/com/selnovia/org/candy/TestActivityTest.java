/*
 * Tests TestActivity's start step: it requests any missing storage or phone-state permission and,
 * after 2 s, starts Candy whether the answer grants it or not. The clock is advanced through
 * AppHarness.idleFor, so the delay is exact in looper time.
 */
package com.selnovia.org.candy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.rise.zqqw.vivo.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** TestActivity's permission step, then Candy after 2 s. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void grantedGoesToCandyAfterTwoSeconds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // With both permissions already granted, no request is made.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Candy is started only once the 2000 ms delay has passed.
        AppHarness.idleFor(2000);
        assertEquals(Candy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingOnesAreRequestedAndTheAnswerGoesOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        // Only the missing permission is requested, with request code 100.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        AppHarness.idleFor(5000);
        // Robolectric records the permission request as a started activity with this action, so it
        // is consumed first.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // Even 5 s later nothing else has started: without an answer, Candy is not launched.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A denial is passed in by hand, since Robolectric does not answer the request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AppHarness.idleFor(2000);
        // The denial still leads to Candy 2 s later.
        assertEquals(Candy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
