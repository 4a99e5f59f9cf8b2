/*
 * Exercises AppHelper's statics as the native game calls them, on top of a running Candy. One test
 * reads the private static media player by reflection to follow the music through pause and
 * resume. The other checks unit conversion, exit and error toasts, and the permission check.
 */
package com.selnovia.org.candy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaPlayer;

import com.rise.zqqw.vivo.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** AppHelper's music and helpers, as the native game calls them. */
@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    @Test
    public void playbgLoopsTheGameMusicThroughPauseAndResume() throws Exception {
        AppHarness.startCandy();
        AppHelper.playbg();
        // mMediaPlayer is static, which is why the field is read with a null receiver. Renaming
        // the field or making it an instance field breaks this lookup.
        Field field = AppHelper.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(null);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // onPause must actually pause the same player object that onResume later restarts.
        AppHelper.onPause();
        assertFalse(player.isPlaying());
        AppHelper.onResume();
        assertTrue(player.isPlaying());
    }

    @Test
    public void helpers() {
        Candy candy = AppHarness.startCandy();
        float density = candy.getResources().getDisplayMetrics().density;
        // The expected value rounds to the nearest pixel. With a density of 1.0 this is (int)(15.6
        // + 0.5) = (int)16.1 = 16.
        assertEquals((int) (15.6f * density + 0.5f), AppHelper.dip2px(15.6f));
        AppHelper.onExitGame();
        // The exit toast is posted, so it appears only after idle. The videoerror toast below is
        // checked with no idle, so it is shown at once.
        AppHarness.idle();
        assertEquals("退出游戏 ", ShadowToast.getTextOfLatestToast());
        AppHelper.videoerror();
        assertEquals("加载广告失败！！！", ShadowToast.getTextOfLatestToast());

        shadowOf(candy.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // WRITE_EXTERNAL_STORAGE alone is not enough; the check also needs READ_PHONE_STATE, which
        // is granted next.
        assertFalse(AppHelper.hasNecessaryPMSGranted());
        shadowOf(candy.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(AppHelper.hasNecessaryPMSGranted());
    }
}
