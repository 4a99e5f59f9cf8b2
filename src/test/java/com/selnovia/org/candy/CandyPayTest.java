/*
 * Tests the SMS pay flow behind Candy.sendEvent and Candy.cancleMonth. Each test starts a Candy
 * with a ready SIM on an operator the flow accepts, and clears the SMS record and native log. A
 * pay index opens a dialog with the goods' name and price. Confirming sends the goods' key by SMS
 * and reports PayScucess to native, and every failure reports PayFailed without sending. The
 * helpers open a dialog for an index and read its text fields.
 */
package com.selnovia.org.candy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.rise.zqqw.vivo.AppHarness;
import com.rise.zqqw.vivo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** The native game's pay calls: Candy.sendEvent(0..9) and Candy.cancleMonth(4..6). */
@RunWith(RobolectricTestRunner.class)
public class CandyPayTest {
    private Candy candy;

    @Before
    public void setUp() throws Exception {
        candy = AppHarness.startCandy();
        // A ready SIM and the accepted operator code are the preconditions for sending. Tests that
        // need a failure change one of these after setUp.
        shadowOf(candy.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(candy.getSystemService(TelephonyManager.class)).setSimOperator("46003");
        // The SMS shadow keeps the last message across tests run in the same sandbox, so it is
        // cleared here. Without this, an unsent pay could still see an old message.
        sms().clearLastSentTextMessageParams();
        AppHarness.clearNativeLog();
    }

    private static ShadowSmsManager sms() {
        return shadowOf(SmsManager.getDefault());
    }

    /**
     * Opens the pay dialog for an index and returns the latest dialog, which is the one that call
     * just showed after idle.
     */
    private static Dialog payDialog(int index) {
        Candy.sendEvent(index);
        AppHarness.idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Casting to TextView fails fast if the layout id points at another view type.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Each goods shows its name and price (4-6 monthly); only 0-6 have an SMS key, 7-9 fail. */
    @Test
    public void eachPayIndexShowsItsDialogAndPaysBySmsWhereItHasAKey() throws Exception {
        String[] names = {"70个钻石", "140个钻石", "200个钻石", "380个钻石", "包月180个钻石",
                "包月330个钻石", "包月600个钻石", "首充礼包", "豪华礼包", "超值大礼包"};
        String[] prices = {"6元/次", "10元/次", "15元/次", "20元/次", "10元/月", "15元/月", "20元/月", "2元/次", "18元/次", "8元/次"};
        String[] keys = {"xx6db", "xx10db", "xx15db", "xx20db", "xx10by", "xx15by", "xx20by"};
        // The SMS record, log and toasts are reset each round, so every check sees only this
        // index's result.
        for (int i = 0; i <= 9; i++) {
            AppHarness.clearNativeLog();
            sms().clearLastSentTextMessageParams();
            ShadowToast.reset();
            Dialog dialog = payDialog(i);
            assertEquals(names[i], text(dialog, R.id.tv_title));
            // For example, index 5 must show the fifth-from-zero name and "支付价格:15元/月", and then
            // send the key xx15by.
            assertEquals("支付价格:" + prices[i], text(dialog, R.id.tv_tips));
            dialog.findViewById(R.id.btn_sure).performClick();
            AppHarness.idle();
            assertFalse(dialog.isShowing());
            // Only indexes 0 to 6 have a key; 7 to 9 fall into the failure branch with no SMS
            // sent.
            if (i < keys.length) {
                assertEquals("10650000000", sms().getLastSentTextMessageParams().getDestinationAddress());
                assertEquals(keys[i], sms().getLastSentTextMessageParams().getText());
                // Success shows a second dialog, so the latest dialog is no longer the pay dialog.
                assertEquals("支付成功", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
                assertEquals("PayScucess\n", AppHarness.nativeLog());
            } else {
                assertNull(sms().getLastSentTextMessageParams());
                assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
                assertEquals("PayFailed\n", AppHarness.nativeLog());
            }
        }
    }

    @Test
    public void withoutSimThePayFailsUnsent() throws Exception {
        shadowOf(candy.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFirstPayFailsUnsent();
    }

    /** The SMS pay is China Telecom's: a China Mobile SIM fails unsent. */
    @Test
    public void onAnotherOperatorThePayFailsUnsent() throws Exception {
        // This code differs from the one set in setUp, so the pay must fail before sending.
        shadowOf(candy.getSystemService(TelephonyManager.class)).setSimOperator("46000");
        assertFirstPayFailsUnsent();
    }

    /**
     * Confirms pay index 0 and checks that nothing was sent, the failure toast was shown and
     * exactly one PayFailed line reached native.
     */
    private static void assertFirstPayFailsUnsent() throws Exception {
        payDialog(0).findViewById(R.id.btn_sure).performClick();
        AppHarness.idle();
        assertNull(sms().getLastSentTextMessageParams());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("PayFailed\n", AppHarness.nativeLog());
    }

    @Test
    public void cancelReportsPayFailed() throws Exception {
        Dialog dialog = payDialog(2);
        // Closing the dialog with its cancel icon is treated as a failed pay.
        dialog.findViewById(R.id.iv_cancel).performClick();
        AppHarness.idle();
        assertFalse(dialog.isShowing());
        assertNull(sms().getLastSentTextMessageParams());
        assertEquals("PayFailed\n", AppHarness.nativeLog());
    }

    @Test
    public void cancleMonthUnsubscribesBySms() throws Exception {
        Candy.cancleMonth(5);
        AppHarness.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message names the goods of index 5.
        assertEquals("您现在就要退订\"包月330个钻石\"吗", shadowOf(dialog).getMessage().toString());
        // Here the negative button is the one that confirms the unsubscribe.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHarness.idle();
        // The unsubscribe SMS is the goods' pay key with "td" in front: index 5's xx15by becomes
        // tdxx15by.
        assertEquals("tdxx15by", sms().getLastSentTextMessageParams().getText());
        assertEquals("cancleMonthSuccess 5\n", AppHarness.nativeLog());
    }
}
