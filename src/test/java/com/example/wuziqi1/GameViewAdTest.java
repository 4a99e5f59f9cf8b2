/*
 * Exercises the ad buttons of the two-player view, opened as a MainActivity over a started Candy.
 * The tests check the diamond count and its label, the background music after a reward with the
 * music switched off, and the daily limit on watching an ad after a failed undo. That limit is
 * dated through the WatchADinfo preferences.
 */
package com.example.wuziqi1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.Switch;
import android.widget.TextView;

import com.mireto.Util.SysUtil;
import com.rise.zqqw.vivo.AppHarness;
import com.rise.zqqw.vivo.R;
import com.selnovia.org.candy.Candy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

/** The two-player view's ad buttons: each reward reaches the diamond count and the view. */
@RunWith(RobolectricTestRunner.class)
public class GameViewAdTest {
    private MainActivity view;

    private MainActivity open() {
        Candy candy = AppHarness.startCandy();
        view = new MainActivity(candy);
        view.show();
        AppHarness.idle();
        return view;
    }

    private void click(int id) {
        view.findViewById(id).performClick();
        AppHarness.idle();
    }

    private String label() {
        return ((TextView) view.findViewById(R.id.text_zhuanshi2)).getText().toString();
    }

    @Test
    public void get10DoubleAndGet5GiveTheirDiamonds() {
        open();
        AppHarness.setDiamonds(0);
        // Starting from 0, get10 gives 10, the double button adds 5, and get5 adds 5 more: 10, 15,
        // 20.
        click(R.id.btn_com_get10);
        assertEquals("10", label());
        click(R.id.btn_com_shuanbei2);
        assertEquals("15", label());
        click(R.id.btn_com_get5);
        assertEquals("20", label());
        assertEquals(20, SysUtil.nativeGetDiamondNum());
    }

    /** Music switched off: a reward and Candy's pause and resume leave it off, and it can come back. */
    @Test
    public void aRewardLeavesSwitchedOffMusicOff() {
        open();
        MediaPlayer music = ReflectionHelpers.getStaticField(MainActivity.class, "mp3");
        shadowOf(music).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        ((Switch) view.findViewById(R.id.sch)).setChecked(false);
        click(R.id.btn_com_get10);
        // Stopping and restarting the music as Candy's pause and resume do must not start it while
        // the switch is off.
        MainActivity.stopBGmp3();
        MainActivity.playBGmp3();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(music).getState());
        ((Switch) view.findViewById(R.id.sch)).setChecked(true);
        // Switching the music back on starts the same player again.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());
    }

    /** "get 5" after a failed undo: two a day, then "used up"; a new day resets the count. */
    @Test
    public void get5AfterAFailedUndoIsCountedPerDay() {
        open();
        WuziqiPanel panel = view.findViewById(R.id.panel);
        panel.onTouchUp(panel.getWidth() / 3, panel.getWidth() / 3);
        // Two moves give the undo something to take back, so it fails only for lack of diamonds.
        panel.onTouchUp(panel.getWidth() / 2, panel.getWidth() / 2);
        // After each failed undo, the first two ad views give 5 diamonds each, and the third gives
        // none and shows the used-up toast.
        int[] gifts = {5, 5, 0};
        for (int gift : gifts) {
            AppHarness.setDiamonds(0);
            click(R.id.main_undo);
            assertEquals("钻石不足！", ShadowToast.getTextOfLatestToast());
            click(R.id.btn_com_get5);
            assertEquals(gift, SysUtil.nativeGetDiamondNum());
        }
        assertEquals("悔棋观看广告次数已用完", ShadowToast.getTextOfLatestToast());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        SharedPreferences.Editor editor = view.getContext().getSharedPreferences("WatchADinfo", Context.MODE_PRIVATE).edit();
        editor.putInt("lastday", yesterday.get(Calendar.DAY_OF_MONTH));
        // Calendar months count from 0, while the stored month counts from 1, hence the + 1.
        editor.putInt("lastmonth", yesterday.get(Calendar.MONTH) + 1);
        editor.putInt("lastyear", yesterday.get(Calendar.YEAR)).commit();
        AppHarness.setDiamonds(0);
        click(R.id.main_undo);
        click(R.id.btn_com_get5);
        // With the last watch dated yesterday, today counts as a new day, so the count resets and
        // 5 are given again.
        assertEquals(5, SysUtil.nativeGetDiamondNum());
    }
}
