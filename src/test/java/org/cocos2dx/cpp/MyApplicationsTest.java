/*
 * Builds MyApplications by hand on the Robolectric application, with attachBaseContext before
 * onCreate, then calls its AppLog and image-loader set-up directly. The first test mounts external
 * storage and grants write permission, then checks the AppLog config and the disk cache folder
 * under external storage. The second test makes the current pid's process carry a ":remote" name
 * and checks that no AppLog config is set.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Process;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ss.android.common.applog.TeaAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Collections;

/** MyApplications' calls: AppLog in the main process only, the image loader's cache. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationsTest {

    /**
     * attachBaseContext is called before onCreate, the order the framework uses for an
     * application.
     */
    private static MyApplications make() {
        MyApplications app = new MyApplications();
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        return app;
    }

    @Test
    public void initialisesAppLogAndTheImageLoader() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyApplications app = make();
        app.initApplog();
        // The TeaAgent here keeps the last config passed to init, so these fields are what
        // initApplog built.
        assertEquals("quanminhuanlexiangqi", TeaAgent.getConfig().appName);
        assertEquals(174609, TeaAgent.getConfig().aid);

        app.initImageLoader(app);
        assertTrue(ImageLoader.getInstance().isInited());
        // The cache folder is external storage plus Android/data/com.rise.zqqw.vivo/cache.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Android/data/com.rise.zqqw.vivo/cache"),
                ImageLoader.getInstance().getDiskCache().getDirectory());
    }

    @Test
    public void noAppLogOutsideTheMainProcess() {
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        // The only running process has this pid but a ":remote" name, and initApplog then leaves
        // the TeaAgent config null.
        other.pid = Process.myPid();
        other.processName = "com.rise.zqqw.vivo:remote";
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(other));
        make().initApplog();
        assertNull(TeaAgent.getConfig());
    }
}
