/*
 * Checks the splash timing. WelcomeActivity starts PictureActivity only once 3000 ms of
 * main-looper time have passed, and finishes itself. The started intent is then used to build
 * PictureActivity, whose two-player button must be shown.
 */
package com.example.wuziqi1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rise.zqqw.vivo.AppHarness;
import com.rise.zqqw.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WelcomeActivity, then after 3 s PictureActivity with the five-in-a-row menu. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void leadsToTheMenuAfterThreeSeconds() {
        AppHarness.knownMedia();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // At 2900 ms nothing has started yet; the next 100 ms reach the 3000 ms mark.
        AppHarness.idleFor(2900);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        AppHarness.idleFor(100);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The intent WelcomeActivity sent is passed on, so PictureActivity starts with it.
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, next).setup().get();
        AppHarness.idle();
        assertTrue(picture.findViewById(R.id.btn_two_players).isShown());
    }
}
