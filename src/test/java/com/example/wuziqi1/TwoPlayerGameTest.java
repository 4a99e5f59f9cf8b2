/*
 * Runs the two-player game inside Candy's game layout. The static entry call opens a menu, a menu
 * button opens the board, and each move is a touch that shows a confirm button, which then places
 * the piece. Pieces are counted by reading the panel's private bPoints and wPoints lists by
 * reflection. Outcomes are read from the visibility of the end, pause, shortage and settings
 * panels, the diamond balance from SysUtil, and saved state from the "info" shared preferences.
 */
package com.example.wuziqi1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.mireto.Util.SysUtil;
import com.rise.zqqw.vivo.AppHarness;
import com.rise.zqqw.vivo.R;
import com.selnovia.org.candy.Candy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The two-player game, from the menu that the native game opens with Candy.enterWuziqi(). */
@RunWith(RobolectricTestRunner.class)
public class TwoPlayerGameTest {
    private Candy candy;
    private ViewGroup game;
    private WuziqiPanel panel;

    @Before
    public void openTwoPlayerGame() {
        candy = AppHarness.startCandy();
        // The static entry call is followed by idle so the menu exists before its button is
        // clicked.
        Candy.enterWuziqi();
        AppHarness.idle();
        game = candy.getGameLayout();
        click(R.id.btn_two_players);
        panel = game.findViewById(R.id.panel);
        // The panel is drawn once so its drawing pass has run before any touch.
        AppHarness.draw(panel);
    }

    private View view(int id) {
        return game.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        AppHarness.idle();
    }

    /** A touch on the cell shows the preview and the confirm button; the confirm places the piece. */
    private void play(int col, int row) {
        // The cell size is the laid-out width over 15 columns, and the touch lands in the cell's
        // centre; for example, column 3 is at 3.5 cells.
        float cell = panel.getWidth() / 15f;
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (col + 0.5f) * cell, (row + 0.5f) * cell, 0));
        AppHarness.idle();
        // The touch alone places nothing: the confirm button must be visible and then clicked.
        assertEquals(View.VISIBLE, view(R.id.touupTip).getVisibility());
        click(R.id.touupTip);
        AppHarness.draw(panel);
        AppHarness.idle();
    }

    private int pieces(String list) {
        // getField looks the list up by field name and fails if the panel has no such field.
        return ReflectionHelpers.<java.util.List<?>>getField(panel, list).size();
    }

    @Test
    public void playersTakeTurnsAndFiveInARowEndsTheGame() {
        // Black moves first on the diagonal (3,3) to (6,6) and white answers on row 10, so after
        // four rounds neither side has five.
        for (int i = 0; i < 4; i++) {
            play(3 + i, 3 + i);      // black, first to move, on a diagonal
            play(3 + i, 10);         // white
        }
        assertEquals(4, pieces("bPoints"));
        assertEquals(4, pieces("wPoints"));
        assertEquals(View.INVISIBLE, view(R.id.rl_com_gameend).getVisibility());

        // (7,7) completes black's five on the diagonal. The end panel then shows the black-win
        // image and a time starting with "00:", and undo and pause are disabled.
        play(7, 7);
        assertEquals(View.VISIBLE, view(R.id.rl_com_gameend).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.imageview_b_win).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.imageview_w_win).getVisibility());
        assertTrue(((TextView) view(R.id.gameend_time)).getText().toString().startsWith("00:"));
        assertFalse(view(R.id.main_undo).isEnabled());
        assertFalse(view(R.id.gamepause).isEnabled());
    }

    @Test
    public void undoCostsThreeDiamondsElseShowsTheShortagePanel() {
        play(7, 7);
        play(8, 8);
        // With 4 diamonds, an undo costs 3 and leaves 1. It removes white's only piece, and the
        // diamond label shows 1.
        AppHarness.setDiamonds(4);
        click(R.id.main_undo);
        assertEquals(1, SysUtil.nativeGetDiamondNum());
        assertEquals(0, pieces("wPoints"));
        assertEquals("1", ((TextView) view(R.id.text_zhuanshi2)).getText().toString());

        play(8, 8);
        // With 1 diamond the undo is refused: the balance and white's piece stay, and the shortage
        // panel and a toast appear.
        click(R.id.main_undo);
        assertEquals(1, SysUtil.nativeGetDiamondNum());
        assertEquals(1, pieces("wPoints"));
        assertEquals(View.VISIBLE, view(R.id.rl_com_zsbz).getVisibility());
        assertEquals("钻石不足！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseStopsTheBoardUntilContinueAndRestartClearsIt() {
        play(7, 7);
        // Pausing shows the content panel and the continue button, and the board rejects touches
        // until continue is clicked.
        click(R.id.gamepause);
        assertEquals(View.VISIBLE, view(R.id.rl_com_content).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btn_com_jixu2).getVisibility());
        float cell = panel.getWidth() / 15f;
        assertFalse(panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell, cell, 0)));

        click(R.id.btn_com_jixu2);
        assertEquals(View.INVISIBLE, view(R.id.rl_com_content).getVisibility());
        play(8, 8);
        assertEquals(1, pieces("wPoints"));

        // new_start empties both lists, and the next move is black's again.
        click(R.id.new_start);
        assertEquals(0, pieces("wPoints") + pieces("bPoints"));
        play(1, 1);
        assertEquals(1, pieces("bPoints"));
    }

    @Test
    public void settingsPanelTogglesAndItsSwitchStopsAndStartsTheMusic() {
        // The music player is a static field of MainActivity, read by reflection, and is already
        // started once the game is open.
        MediaPlayer music = ReflectionHelpers.getStaticField(MainActivity.class, "mp3");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());
        // The first click on setup_main shows the settings panel and the second hides it. In
        // between, unchecking the switch stops the player and checking it starts it again.
        click(R.id.setup_main);
        assertEquals(View.VISIBLE, view(R.id.rl_main_set).getVisibility());
        ((Switch) view(R.id.sch)).setChecked(false);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(music).getState());
        ((Switch) view(R.id.sch)).setChecked(true);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());
        click(R.id.setup_main);
        assertEquals(View.INVISIBLE, view(R.id.rl_main_set).getVisibility());
    }

    @Test
    public void withdrawingATipAfterAMovePlacedWithoutOneKeepsTheBoard() {
        // A direct onTouchUp at pixel (10,10) places black in cell (0,0) without a tip, so
        // myTipback has nothing to withdraw and the piece stays.
        panel.onTouchUp(10, 10);
        panel.myTipback();
        assertEquals(1, pieces("bPoints"));
    }

    @Test
    public void exitReleasesTheMusicPlayer() {
        MediaPlayer music = ReflectionHelpers.getStaticField(MainActivity.class, "mp3");
        // Going back and confirming leaves the player in the END state.
        click(R.id.back_class2);
        click(R.id.btn_com_yes);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    @Test
    public void backToMenuSavesTheGameAndUncoversTheMenu() {
        play(7, 7);
        click(R.id.back_class2);
        assertEquals(View.VISIBLE, view(R.id.btn_com_yes).getVisibility());
        click(R.id.btn_com_yes);
        // Confirming removes the board and restores the menu. After black's single move, the
        // preferences hold isWorB 2 with isW and isplay true.
        assertNull(game.findViewById(R.id.panel));
        assertNotNull(game.findViewById(R.id.btn_two_players));
        SharedPreferences info = candy.getSharedPreferences("info", Context.MODE_PRIVATE);
        assertEquals(2, info.getInt("isWorB", 0));
        assertTrue(info.getBoolean("isW", false));
        assertTrue(info.getBoolean("isplay", false));

        // The menu's own back button removes the menu as well.
        click(R.id.btn_class_back);
        assertNull(game.findViewById(R.id.btn_two_players));
    }
}
