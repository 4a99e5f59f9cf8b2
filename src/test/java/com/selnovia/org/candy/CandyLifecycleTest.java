/*
 * Tests Candy's lifecycle hooks: game music and analytics counters across pause and resume, the
 * confirm dialog on Back, and the in-layout exit overlay. Music state is read from MainActivity's
 * static player through Robolectric's media shadow. Process death is read from ShadowProcess
 * rather than observed directly.
 */
package com.selnovia.org.candy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Process;
import android.view.KeyEvent;

import com.example.wuziqi1.MainActivity;
import com.rise.zqqw.vivo.AppHarness;
import com.rise.zqqw.vivo.R;
import com.ss.android.common.applog.TeaAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/** Candy's pause and resume, Back, and the exit overlay. */
@RunWith(RobolectricTestRunner.class)
public class CandyLifecycleTest {

    @Test
    public void pauseAndResumeTheGameMusic() {
        // Media must be stubbed before the game view opens its music; otherwise the player does
        // not reach STARTED.
        AppHarness.knownMedia();
        ActivityController<Candy> controller = Robolectric.buildActivity(Candy.class).setup();
        AppHarness.idle();
        new MainActivity(controller.get()).show();
        AppHarness.idle();
        // mp3 is a static field of MainActivity, so the player is read from the class and not from
        // the view instance.
        ShadowMediaPlayer music = shadowOf((MediaPlayer) ReflectionHelpers.getStaticField(MainActivity.class, "mp3"));
        assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
        // TeaAgent's counters are static and setup has already resumed once, so the test compares
        // against the values read here and does not assume zero.
        int paused = TeaAgent.paused;
        int resumed = TeaAgent.resumed;

        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, music.getState());
        assertEquals(paused + 1, TeaAgent.paused);
        controller.resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
        assertEquals(resumed + 1, TeaAgent.resumed);
    }

    @Test
    public void backAsksToExitOnce() {
        // A device's screen is in touch mode, where no view takes the focus by itself.
        ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
        Candy candy = AppHarness.startCandy();
        candy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Exactly one dialog has been shown, so Back opened it once and not again from some other
        // path.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHarness.idle();
        assertFalse(dialog.isShowing());
        // The negative button only closes the dialog; the process must still be alive.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        candy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.idle();
        // The positive button of the second dialog kills the app's own process, which
        // ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitOverlayContinuesOrExits() throws Exception {
        Candy candy = AppHarness.startCandy();
        AppHarness.clearNativeLog();
        candy.showExitGame();
        candy.findViewById(R.id.continueBtn).performClick();
        // Continue removes the overlay views from the layout entirely, not just hides them.
        assertNull(candy.findViewById(R.id.continueBtn));
        assertFalse(candy.isFinishing());

        candy.showExitGame();
        candy.findViewById(R.id.exitBtn).performClick();
        // Exit reports exactly one ExitGame line to native and then finishes the activity.
        assertEquals("ExitGame\n", AppHarness.nativeLog());
        assertTrue(candy.isFinishing());
    }
}
