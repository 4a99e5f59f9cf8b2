/*
 * Drives the plug-in dialog screens under Robolectric. Each test builds a screen on a host
 * activity with a one-entry parameter map and calls onCreate. It then takes the dialog that was
 * shown from ShadowDialog, presses back or a button, and checks three things: whether the host
 * finishes, which report events were recorded, and which failure codes were recorded. The failure
 * list on the AuthenticManager singleton and ReportUtil.EVENTS are static, so they outlive each
 * test. AppHarness.idle runs after a press and before any checks of its effects.
 */
package com.vivo.sdkplugin.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rise.zqqw.vivo.AppHarness;
import com.vivo.unionsdk.manager.AuthenticManager;
import com.vivo.unionsdk.report.ReportUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The union SDK's part: it makes a plug-in screen with its activity and map, starts it, presses its buttons. */
@RunWith(RobolectricTestRunner.class)
public class PluginScreensTest {
    private Activity host;

    @Before
    public void setUp() {
        // Each test needs a fresh host, because the screens finish it and a finishing host can't
        // serve a second screen.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Both lists are static. Without clearing them, one test's failures and events would be
        // left in the exact-list assertions of the next test.
        AuthenticManager.getInstance().failures.clear();
        ReportUtil.EVENTS.clear();
    }

    /**
     * Builds the one-entry map the screens take, such as type to "1" or prompt to "stop".
     */
    private static Map<String, String> map(String key, String value) {
        Map<String, String> m = new HashMap<>();
        m.put(key, value);
        return m;
    }

    /**
     * Runs onCreate of an AuthenticDialogActivity for the given type and returns the newest
     * dialog, cast to CustomDialog.
     */
    private CustomDialog open(String type) {
        new AuthenticDialogActivity(host, map("type", type)).onCreate();
        return (CustomDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void antiAddictionShowsItsStyledTextIgnoresBackAndConfirmCloses() {
        AntiAddictionActivity screen = new AntiAddictionActivity(host, new HashMap<>());
        screen.onCreate();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        String text = dialog.contentView.message.getText().toString();
        // The message must contain a fixed phrase and no '<', so any markup in its source text has
        // been rendered rather than shown as raw tags.
        assertTrue(text, text.contains("\u672a\u6210\u5e74\u4eba\u4fdd\u62a4\u6a21\u5f0f") && !text.contains("<"));
        // Back on the screen is reported as handled, and back on the dialog itself still leaves it
        // showing after idling. Only the positive button closes it.
        assertTrue(screen.onBackPressed());
        dialog.onBackPressed();
        AppHarness.idle();
        assertTrue(dialog.isShowing());
        dialog.contentView.positive.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void antiAddictionShowsTheGivenPrompt() {
        // With a prompt entry, the message is exactly that prompt in place of the default text.
        new AntiAddictionActivity(host, map("prompt", "stop")).onCreate();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("stop", dialog.contentView.message.getText().toString());
    }

    @Test
    public void updateDialogBackReportsAndFailsWith101() {
        CustomDialog dialog = open("1");
        assertEquals("\u53d1\u73b0\u65b0\u7248\u672c", dialog.contentView.title.getText().toString());
        // Back on the type 1 dialog finishes the host, reports "288" then "291:2" in that order,
        // and records the single failure 101.
        dialog.onBackPressed();
        AppHarness.idle();
        assertTrue(host.isFinishing());
        assertEquals(Arrays.asList("288", "291:2"), ReportUtil.EVENTS);
        assertEquals(Arrays.asList(101), AuthenticManager.getInstance().failures);
    }

    @Test
    public void updateOpensTheStoreAndComingBackFinishesWith102() {
        AuthenticDialogActivity screen = new AuthenticDialogActivity(host, map("type", "1"));
        screen.onCreate();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        // Positive starts an ACTION_VIEW intent from the host. Calling onRestart afterwards
        // finishes the host with failure 102 while the dialog stays showing.
        dialog.contentView.positive.performClick();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        screen.onRestart();
        assertTrue(dialog.isShowing());
        assertTrue(host.isFinishing());
        assertEquals(Arrays.asList(102), AuthenticManager.getInstance().failures);
    }

    @Test
    public void purchaseBuyAnswersUnpaidAndCancelFails() {
        // On type 2, positive reports "290" then "291:1" and records 106.
        CustomDialog dialog = open("2");
        dialog.contentView.positive.performClick();
        AppHarness.idle();
        assertTrue(host.isFinishing());
        assertEquals(Arrays.asList("290", "291:1"), ReportUtil.EVENTS);
        assertEquals(Arrays.asList(106), AuthenticManager.getInstance().failures);

        // A new host is needed because the first is finishing. The failure list is not cleared, so
        // the cancel press appends a second 106 and gives [106, 106].
        host = Robolectric.buildActivity(Activity.class).setup().get();
        open("2").contentView.negative.performClick();
        AppHarness.idle();
        assertTrue(host.isFinishing());
        assertEquals(Arrays.asList(106, 106), AuthenticManager.getInstance().failures);
    }

    @Test
    public void unknownTypeFinishesWith107() {
        // Type 3 is neither of the types tested above. onCreate alone finishes the host with
        // failure 107, with no press or idle.
        new AuthenticDialogActivity(host, map("type", "3")).onCreate();
        assertTrue(host.isFinishing());
        assertEquals(Arrays.asList(107), AuthenticManager.getInstance().failures);
    }
}
