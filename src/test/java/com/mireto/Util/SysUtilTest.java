/*
 * Tests SysUtil as Candy builds it, reading the native log that collects one line per native
 * callback. Dialog buttons, image picks and crops, activity results and network changes each end
 * in such a callback. Those assertions compare the whole log since setUp cleared it. The remaining
 * checks cover plain queries: device id, cache directories, version, manifest meta-data,
 * connection state, opening a URL, and the crash screen reached from the native crash call.
 */
package com.mireto.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rise.zqqw.vivo.AppHarness;
import com.selnovia.org.candy.Candy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/** SysUtil's calls from the native game, made through the SysUtil Candy makes. */
@RunWith(RobolectricTestRunner.class)
public class SysUtilTest {
    private ActivityController<Candy> controller;
    private Candy candy;
    private SysUtil sys;

    @Before
    public void setUp() throws Exception {
        AppHarness.knownMedia();
        // The controller is kept so a test can drive Candy through pause, stop and destroy.
        controller = Robolectric.buildActivity(Candy.class).setup();
        candy = controller.get();
        sys = candy.m_utilSys;
        AppHarness.idle();
        // The log is cleared after Candy starts, so callbacks from its start-up do not appear in
        // the compared logs.
        AppHarness.clearNativeLog();
    }

    private static Intent withBitmap() {
        // The result intent carries a 4x4 bitmap in its "data" extra, which the image handlers
        // accept as an image.
        return new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    }

    /** The device's network changes to the given type (-1: none) and says so. */
    private void network(int type) {
        // A negative type clears the active network; any other type sets a connected network of
        // that type.
        shadowOf(candy.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast is sent explicitly, since changing the shadow sends none.
        candy.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHarness.idle();
    }

    @Test
    public void dialogButtonsReachNative() throws Exception {
        // The last argument true makes the dialog non-cancelable. Positive, negative and neutral
        // report 1, 2 and 3 respectively, each with the tag "quit".
        sys.showDialog("T", "M", "yes", "no", "later", "quit", true);
        AppHarness.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppHarness.idle();
        assertEquals("OnDialogButton 1 quit\nOnDialogButton 2 quit\nOnDialogButton 3 quit\n", AppHarness.nativeLog());

        // An empty negative label and a null neutral label leave those buttons gone, and false
        // makes the dialog cancelable.
        sys.showDialog("T", "M", "ok", "", null, "info", false);
        AppHarness.idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
    }

    /** The pickers' answers come back to Candy, which hands them on to the native side. */
    @Test
    public void imageResultsReachNative() throws Exception {
        String photo = new File(candy.getCacheDir(), "photo.jpg").getPath();
        String avatar = new File(candy.getCacheDir(), "avatar.jpg").getPath();
        // Camera, crop and gallery each start an activity for result, and receiveResult feeds the
        // answer back through Candy. Each logs code 0 with its own path, the crop with its output
        // path.
        sys.pickImageFromCamera(photo);
        Intent camera = shadowOf(candy).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result has no intent data, yet the photo path is still reported.
        shadowOf(candy).receiveResult(camera, Activity.RESULT_OK, null);
        sys.cropImage(photo, avatar);
        shadowOf(candy).receiveResult(shadowOf(candy).getNextStartedActivityForResult().intent, Activity.RESULT_OK, withBitmap());
        sys.pickPhotoFromGallery(photo);
        shadowOf(candy).receiveResult(shadowOf(candy).getNextStartedActivityForResult().intent, Activity.RESULT_OK, withBitmap());
        // The gallery bitmap is saved to the photo path, so the file is no longer empty.
        assertTrue(new File(photo).length() > 0);
        assertEquals("OnPickImageFromCamera 0 " + photo + "\nOnCropImage 0 " + avatar
                + "\nOnPickPhotoFromGallery 0 " + photo + "\n", AppHarness.nativeLog());
    }

    /** Native codes: OK 0, canceled -1, any other code, no image or a failed save -2. */
    @Test
    public void handleActivityResultCodes() throws Exception {
        // The directory of the gallery path does not exist, so saving the bitmap fails and logs
        // -2.
        sys.pickPhotoFromGallery("/no/such/dir/g.jpg");
        sys.handleActivityResult(SysUtil.PICK_PHOTO_FROM_GALLERY_CODE, Activity.RESULT_OK, withBitmap());
        // Code -2 is logged for a gallery result with no intent, for an empty crop intent, and for
        // RESULT_FIRST_USER on the camera; a cancelled crop logs -1.
        sys.handleActivityResult(SysUtil.PICK_PHOTO_FROM_GALLERY_CODE, Activity.RESULT_OK, null);
        sys.handleActivityResult(SysUtil.CROP_CAPTUREDIMAGE_CODE, Activity.RESULT_OK, new Intent());
        sys.handleActivityResult(SysUtil.CROP_CAPTUREDIMAGE_CODE, Activity.RESULT_CANCELED, null);
        sys.handleActivityResult(SysUtil.CAPTURE_IMAGE_CODE, Activity.RESULT_FIRST_USER, null);
        // Request code 1 is not handled: the call returns false and adds no log line.
        assertFalse(sys.handleActivityResult(1, Activity.RESULT_OK, withBitmap()));
        assertEquals("OnPickPhotoFromGallery -2 null\nOnPickPhotoFromGallery -2 null\nOnCropImage -2 null"
                + "\nOnCropImage -1 null\nOnPickImageFromCamera -2 null\n", AppHarness.nativeLog());
    }

    /** A camera request without a path reports its own empty path, not the last request's. */
    @Test
    public void cameraWithoutPathReportsNoStalePath() throws Exception {
        // The earlier gallery path must not appear in the camera callback, which logs "0" followed
        // by an empty path.
        sys.pickPhotoFromGallery("/sdcard/old.jpg");
        sys.pickImageFromCamera("");
        sys.handleActivityResult(SysUtil.CAPTURE_IMAGE_CODE, Activity.RESULT_OK, withBitmap());
        assertEquals("OnPickImageFromCamera 0 \n", AppHarness.nativeLog());
    }

    @Test
    public void networkChangesReachNativeUntilCandyIsDestroyed() throws Exception {
        // Wi-Fi and then no network log true and then false. The change after destroy logs
        // nothing.
        network(ConnectivityManager.TYPE_WIFI);
        network(-1);
        controller.pause().stop().destroy();
        network(ConnectivityManager.TYPE_WIFI);
        assertEquals("OnNetworkStatus true\nOnNetworkStatus false\n", AppHarness.nativeLog());
    }

    @Test
    public void deviceAndDirectoryQueries() {
        // The phone-state permission is granted before the id is set and read.
        shadowOf(candy.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(candy.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        assertEquals("860000000000001", sys.getMobileID());
        // Both directory paths come back with a trailing slash.
        assertEquals(candy.getCacheDir().getPath() + "/", sys.getCacheDir());
        assertEquals(candy.getExternalCacheDir().getPath() + "/", sys.getExternalCacheDir());
        assertEquals("1.0", sys.getVersionName());
        assertEquals("YOUR_FEIFAN_PAY_ID", sys.getApplicationMetaData("FEIFAN_PAY_ID"));
        ConnectivityManager cm = candy.getSystemService(ConnectivityManager.class);
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            // Both Wi-Fi and mobile report disconnected, so both checks are false.
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(sys.isWifiConnected());
        assertFalse(sys.isMobileConnected());
        // No active network gives -1, and a connected mobile network gives its own type.
        network(-1);
        assertEquals(-1, sys.getConnectedType());
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals(ConnectivityManager.TYPE_MOBILE, sys.getConnectedType());
        // ShowUrl starts an activity whose data string is the URL.
        sys.ShowUrl("http://example.com/");
        assertEquals("http://example.com/", shadowOf(candy).getNextStartedActivity().getDataString());
        Activity noSdCard = Robolectric.buildActivity(NoSdCard.class).get();
        // When getExternalCacheDir returns null, the internal cache path is returned instead,
        // slash included.
        assertEquals(noSdCard.getCacheDir().getPath() + "/", new SysUtil(noSdCard).getExternalCacheDir());
    }

    /** A device whose external storage is gone. */
    public static class NoSdCard extends Activity {
        @Override
        public File getExternalCacheDir() {
            return null;
        }
    }

    @Test
    public void nativeCrashShowsTheProcessLog() {
        // An error line is logged first so the crash screen's text can be checked for it.
        Log.e("SysUtilTest", "before the crash");
        // The native crash call starts an activity, and its intent is used to build CrashHandler.
        SysUtil.nativeCrashed();
        Intent next = shadowOf(candy).getNextStartedActivity();
        CrashHandler crash = Robolectric.buildActivity(CrashHandler.class, next).setup().get();
        // The log text is the first child of the view group that is the content view's first
        // child.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) crash.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().contains("E/SysUtilTest: before the crash"));
    }
}
