/*
 * Covers Candy's static helpers that the native game calls for toasts, network state, the exit
 * key, storage, SIM data and turning an activity intent into a view. The network helper installs
 * fake connectivity entries per network type. The device test swaps the platform's feature flags
 * before the view conversion so that the launch takes the path Robolectric can run.
 */
package com.selnovia.org.candy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.mireto.Util.CrashHandler;
import com.rise.zqqw.vivo.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Candy's statics the native game calls. */
@RunWith(RobolectricTestRunner.class)
public class CandyBridgeTest {

    /**
     * Builds a NetworkInfo whose detailed state, connected flag and coarse state all agree for the
     * given type. Mixed values could make isConnected and getState disagree.
     */
    private static void network(ConnectivityManager cm, int type, NetworkInfo.State state) {
        boolean on = state == NetworkInfo.State.CONNECTED;
        shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, on, state));
    }

    @Test
    public void toastNetworkAndExitStatics() {
        Candy candy = AppHarness.startCandy();
        Candy.showToast("hello");
        AppHarness.idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = candy.getSystemService(ConnectivityManager.class);
        // Both mobile and wifi are set down so that no default entry can make the check report a
        // connection.
        network(cm, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        network(cm, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        assertEquals(0, Candy.isNetwork());
        network(cm, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        // One connected type is enough for isNetwork to return 1.
        assertEquals(1, Candy.isNetwork());
        Candy.showNoNet();
        AppHarness.idle();
        assertEquals("无法连接网络", ShadowToast.getTextOfLatestToast());

        // Back from the game: the first press asks to press again (no pay dialog), a second within 2 s exits.
        assertEquals(0, Candy.isAppExit());
        // The second call comes with no looper time passing in between, so it counts as within the
        // 2 s window and returns 1.
        assertEquals(1, Candy.isAppExit());
        AppHarness.idle();
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        // The exit path must not open any dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void deviceStatics() {
        Candy candy = AppHarness.startCandy();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(1, Candy.isSDExist());
        // The SD path must match the platform's external storage directory exactly, in its
        // toString form.
        assertEquals(Environment.getExternalStorageDirectory().toString(), Candy.getSDPath());
        assertEquals("YOUR_FEIFAN_PAY_ID", Candy.getSdkId());
        shadowOf(candy.getSystemService(TelephonyManager.class)).setSimOperator("46011");
        // getPhoneIMSI is expected to return the SIM operator code that was set here.
        assertEquals("46011", Candy.getPhoneIMSI());

        // Robolectric's system context cannot answer the SDK-sandbox check of Android 15's launch
        // path: the launch takes the path without it, as where that flag is off.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        // The flag must be false and installed in the static field before activityToView runs.
        // Otherwise the launch queries the sandbox check that the system context cannot answer.
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        View view = Candy.activityToView(candy, new Intent(candy, CrashHandler.class));
        // The returned view must be visible and accept focus in touch mode, so it can receive
        // input once added.
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.isFocusableInTouchMode());
    }
}
