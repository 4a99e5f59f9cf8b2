/*
 * Tests StartActivity's launch gate against account settings and service availability set on the
 * union SDK before each launch. With an adult account the activity enters Candy after 3 s, and
 * with no account it stays put. A minor enters only in an allowed hour, and a failed query blocks.
 * Blocking shows a dialog that cannot be cancelled, whose positive button kills the process.
 * localTime changes the JVM-wide default zone, and restoreZone puts it back after every test.
 */
package com.game.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;

import com.rise.zqqw.vivo.AppHarness;
import com.selnovia.org.candy.Candy;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The launcher's real-name gate: what each answer of the union SDK leads to. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The zone is saved at construction so restoreZone can undo whatever localTime set.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void noAccount() {
        AppHarness.knownMedia();
        VivoUnionSDK.setAccount(false, false, 0);
        VivoUnionSDK.setServiceAvailable(true);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private StartActivity launch() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppHarness.idle();
        return activity;
    }

    /** The device's clock shows this hour on the coming Friday (the wall clock itself is not faked). */
    private static void localTime(int hour) {
        // This is the coming Friday, or today if today is Friday, at hour:30 UTC, in epoch
        // milliseconds.
        long friday = LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY))
                .atTime(hour, 30).toInstant(ZoneOffset.UTC).toEpochMilli();
        // An offset equal to the gap between that Friday and now makes local time read that hour
        // right away. Example: if now is Wednesday 10:00 UTC and hour is 20, the offset is 2 days
        // 10 h 30 min.
        TimeZone.setDefault(new SimpleTimeZone((int) (friday - Instant.now().toEpochMilli()), "test"));
    }

    private static void assertBlockedAndConfirmKills(String message) {
        // The dialog must be showing and not cancelable, so confirming is the only way out, and
        // confirming kills this process.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void adultEntersCandyAfterThreeSeconds() {
        VivoUnionSDK.setAccount(true, true, 30);
        StartActivity activity = launch();
        // The toast appears at once, while the start of Candy waits the full 3000 ms.
        assertEquals("可以进入游戏", ShadowToast.getTextOfLatestToast());
        AppHarness.idleFor(2900);
        assertNull(shadowOf(activity).getNextStartedActivity());
        AppHarness.idleFor(100);
        assertEquals(Candy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutVivoAccountAsksToFillInAndStays() {
        // With the default no-account settings a toast appears, and even after 5 s nothing starts
        // and the activity stays open.
        StartActivity activity = launch();
        assertEquals("非vivo手机不支持", ShadowToast.getTextOfLatestToast());
        AppHarness.idleFor(5000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fillingInLeadsBackToTheAgeGate() {
        VivoUnionSDK.setAccount(true, false, 30);
        StartActivity activity = launch();
        assertEquals("可以进入游戏", ShadowToast.getTextOfLatestToast());
        AppHarness.idleFor(3000);
        assertEquals(Candy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void minorEntersOnlyInTheOpenHour() {
        VivoUnionSDK.setAccount(true, true, 17);
        // Age 17 at 20:30 on a Friday enters. At 21:30 the same launch is blocked with the dialog.
        localTime(20);
        StartActivity open = launch();
        AppHarness.idleFor(3000);
        assertEquals(Candy.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());

        localTime(21);
        StartActivity closed = launch();
        AppHarness.idleFor(3000);
        assertNull(shadowOf(closed).getNextStartedActivity());
        assertBlockedAndConfirmKills("非常抱歉，现在为非未成年开放时间，请在周五至周日，或者法定节假日的20点~21点进行游戏");
    }

    @Test
    public void failedQueryBlocks() {
        VivoUnionSDK.setAccount(true, true, 30);
        // The account is adult but the service is unavailable, so the query fails and the launch
        // is blocked.
        VivoUnionSDK.setServiceAvailable(false);
        StartActivity activity = launch();
        AppHarness.idleFor(3000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertBlockedAndConfirmKills("获取实名制信息失败");
    }
}
