/*
 * Drives the screen where the player faces the computer as a user would. Each test starts Candy
 * with 10 diamonds, opens the five-in-a-row menu, clicks the computer button, and takes the top
 * view of the game layout and its board. Helpers turn cells into pixels and place stones in two
 * ways: by touch followed by the confirm button, or by calling the panel directly with the
 * computer's answer taken back. Assertions check occupied cells, who moved last, diamond counts,
 * which panels show, and the game clock.
 */
package com.example.wuziqi1;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mireto.Util.SysUtil;
import com.rise.zqqw.vivo.AppHarness;
import com.rise.zqqw.vivo.R;
import com.selnovia.org.candy.Candy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The screen against the computer, from the menu as the native game opens it. */
@RunWith(RobolectricTestRunner.class)
public class ComputerActivityTest {
    private Candy candy;
    private ComputerActivity screen;
    private Panel2 panel;

    @Before
    public void open() {
        candy = AppHarness.startCandy();
        AppHarness.setDiamonds(10);
        Candy.enterWuziqi();
        AppHarness.idle();
        candy.findViewById(R.id.btn_computer).performClick();
        AppHarness.idle();
        screen = (ComputerActivity) top();
        panel = screen.findViewById(R.id.panels);
        // With a zero width every cell would map to pixel 0, so the board must already be laid
        // out.
        assertTrue(panel.getWidth() > 0);
    }

    /** The view on top of the game layout. */
    private View top() {
        ViewGroup game = candy.getGameLayout();
        // Views opened later are added last, so the last child is the one showing.
        return game.getChildAt(game.getChildCount() - 1);
    }

    private View view(int id) {
        return screen.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        AppHarness.idle();
    }

    private int px(int cell) {
        // Gives the centre of a cell: on a 600 px board a cell is 40 px wide, so cell 7 maps to (7
        // + 0.5) × 40 = 300.
        return (int) ((cell + 0.5f) * panel.getWidth() / 15);
    }

    /** Touches the board at the cell and confirms there. */
    private void play(int col, int row) {
        // The down touch only broadcasts the point; the screen then shows the confirm button, and
        // clicking that button commits the move.
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px(col), px(row), 0));
        AppHarness.idle();
        click(R.id.touupTip);
    }

    /** The player's stones at the cells, the computer's answers taken back. */
    private void put(int... cells) {
        for (int i = 0; i < cells.length; i += 2) {
            panel.onTouchUp(px(cells[i]), px(cells[i + 1]));
            // myback removes only the last step, which is the computer's answer, so the player's
            // stones pile up unanswered.
            panel.myback();
        }
    }

    private boolean taken(int col, int row) {
        // drawTmpPieces refuses an occupied or off-board cell, so it doubles as a check; clearing
        // the preview afterwards leaves the board as it was.
        boolean free = panel.drawTmpPieces(px(col), px(row));
        panel.clearTmpPieces();
        return !free;
    }

    @Test
    public void waitingFiveSecondsGivesBlack() {
        assertEquals(View.VISIBLE, view(R.id.rl_com_zzxx).getVisibility());
        AppHarness.idleFor(5000);
        // The colour choice panel hides on its own after five seconds, with nobody having moved
        // yet.
        assertEquals(View.INVISIBLE, view(R.id.rl_com_zzxx).getVisibility());
        assertEquals(0, panel.getWorB());
        play(7, 7);
        // 1 means white moved last: the player's black stone at the centre was answered by the
        // computer's white.
        assertEquals(1, panel.getWorB());
    }

    @Test
    public void touchPreviewsAndConfirmPlaysAgainstAnAnswer() {
        click(R.id.btn_com_zhiheiok);
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px(7), px(7), 0));
        AppHarness.idle();
        View tip = view(R.id.touupTip);
        // The confirm button sits at the cell moved back a quarter cell, to fit the 1.5-cell
        // piece, and four cell heights down.
        Point at = panel.getRealPos(px(7), px(7));
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(at.x, (int) tip.getX());
        assertEquals(at.y, (int) tip.getY());
        // The touch only previews the stone, so the centre is still free.
        assertFalse(taken(7, 7));
        click(R.id.touupTip);
        AppHarness.draw(panel);
        assertEquals(View.INVISIBLE, tip.getVisibility());
        assertTrue(taken(7, 7));
        assertEquals(1, panel.getWorB());
        play(7, 7);
        // The centre is taken now, so confirming there again brings up the occupied toast.
        assertEquals("当前位置有棋子了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerWinAddsFiveDiamondsAndShowsTheReward() {
        click(R.id.btn_com_zhiheiok);
        int before = SysUtil.nativeGetDiamondNum();
        // Four black stones go across row 0 with no white between them, so (4,0) completes five
        // before the computer can answer.
        put(0, 0, 1, 0, 2, 0, 3, 0);
        play(4, 0);
        // A player win is worth five diamonds.
        assertEquals(before + 5, SysUtil.nativeGetDiamondNum());
        assertEquals(View.VISIBLE, view(R.id.rl_com_gameend).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.imageview_my_win).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.imageview_computer_win).getVisibility());
        click(R.id.btn_com_zlyj);
        assertPlaysAgain();
        assertFalse(taken(4, 0));
        assertEquals(0, panel.getWorB());
    }

    /** 再来一局 leaves an empty board in this view, the end panel gone and the toolbar open. */
    private void assertPlaysAgain() {
        assertSame(screen, top());
        assertEquals(View.INVISIBLE, view(R.id.rl_com_gameend).getVisibility());
        // The enabled undo button stands for the toolbar being usable again.
        assertTrue(view(R.id.back1).isEnabled());
    }

    @Test
    public void computerWinShowsItsPanel() {
        // Choosing white lets the computer open with black at the centre.
        click(R.id.btn_com_zhibaiok);
        int before = SysUtil.nativeGetDiamondNum();
        panel.onBlackFirst();
        // onBlackFirst makes the panel treat the player as black, so these stones join the
        // computer's centre stone as four in column 7, rows 4 to 7.
        put(7, 6, 7, 5, 7, 4);
        panel.setcontent(1);
        // setcontent(1) gave the player white again; this corner stone leaves the four open, and
        // the computer's black answer makes five.
        play(0, 14);
        assertEquals(before, SysUtil.nativeGetDiamondNum());
        assertEquals(View.VISIBLE, view(R.id.rl_com_gameend).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.imageview_computer_win).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.imageview_my_win).getVisibility());
        click(R.id.btn_com_zlyj);
        assertPlaysAgain();
        assertFalse(taken(0, 14));
        // After 再来一局 the computer, still black, opens at the centre again, so black moved last.
        assertTrue(taken(7, 7));
        assertEquals(2, panel.getWorB());
    }

    @Test
    public void hintTakesThreeDiamondsAndStandsTheConfirmButtonAtTheFive() {
        click(R.id.btn_com_zhiheiok);
        // Four open black stones on row 3 leave (2,3) and (7,3) as the cells that complete five.
        put(3, 3, 4, 3, 5, 3, 6, 3);
        int before = SysUtil.nativeGetDiamondNum();
        click(R.id.game_tip);
        assertEquals(before - 3, SysUtil.nativeGetDiamondNum());
        // The diamond label on the screen shows the new count, not only the stored value.
        assertEquals(String.valueOf(before - 3), ((TextView) view(R.id.text_zhuanshi)).getText().toString());
        View tip = view(R.id.touupTip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The hint may pick either end, so the button's x is checked against both; y is not
        // checked.
        assertTrue((int) tip.getX() == panel.getRealPos(px(2), 0).x || (int) tip.getX() == panel.getRealPos(px(7), 0).x);
        click(R.id.touupTip);
        assertEquals(View.VISIBLE, view(R.id.imageview_my_win).getVisibility());
    }

    @Test
    public void hintUnderThreeDiamondsShowsTheShortagePanel() {
        click(R.id.btn_com_zhiheiok);
        // Two diamonds is below the hint's cost of three.
        AppHarness.setDiamonds(2);
        click(R.id.game_tip);
        assertEquals(2, SysUtil.nativeGetDiamondNum());
        assertEquals("钻石不足！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.rl_com_zsbz).getVisibility());
        // With no hint given, the confirm button stays hidden.
        assertEquals(View.INVISIBLE, view(R.id.touupTip).getVisibility());
    }

    @Test
    public void undoTakesBackBothMovesForThreeDiamonds() {
        click(R.id.btn_com_zhiheiok);
        play(7, 7);
        int before = SysUtil.nativeGetDiamondNum();
        click(R.id.back1);
        // Undo costs three diamonds and takes back both the computer's answer and the player's
        // stone, so nobody has moved.
        assertEquals(before - 3, SysUtil.nativeGetDiamondNum());
        assertEquals(0, panel.getWorB());
        assertFalse(taken(7, 7));
    }

    @Test
    public void restartKeepsWhite() {
        click(R.id.btn_com_zhibaiok);
        // Choosing white leaves the computer's black opening at the centre.
        assertTrue(taken(7, 7));
        assertEquals(2, panel.getWorB());
        play(0, 0);
        click(R.id.new_start1);
        assertFalse(taken(0, 0));
        // Restart clears the player's stone, and the computer, still black, opens again.
        assertTrue(taken(7, 7));
        assertEquals(2, panel.getWorB());
    }

    @Test
    public void restartAfterTheDefaultKeepsBlack() {
        AppHarness.idleFor(5000);
        play(0, 0);
        click(R.id.new_start1);
        assertFalse(taken(0, 0));
        // The default colour is black, so after restart the board stays empty until the player
        // moves.
        assertFalse(taken(7, 7));
        assertEquals(0, panel.getWorB());
    }

    @Test
    public void pauseContinueAndExit() {
        click(R.id.btn_com_zhiheiok);
        click(R.id.gamepause);
        assertEquals(View.VISIBLE, view(R.id.rl_com_content).getVisibility());
        // While paused, the panel refuses touches, and dispatchTouchEvent returns false.
        assertFalse(panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px(1), px(1), 0)));
        click(R.id.btn_com_jixu);
        assertEquals(View.INVISIBLE, view(R.id.rl_com_content).getVisibility());
        play(1, 1);
        assertTrue(taken(1, 1));
        click(R.id.back_class1);
        click(R.id.btn_com_yes);
        // Confirming the leave panel removes the screen, uncovering the menu it was opened from.
        assertNull(screen.getParent());
        assertTrue(top() instanceof ClassLayout);
    }

    /** Black chosen, music off (the stand-in's looping clip stalls a long idle), 10 s played. */
    private void playTenSeconds() {
        click(R.id.btn_com_zhiheiok);
        ((CompoundButton) view(R.id.sch)).setChecked(false);
        AppHarness.idleFor(10000);
    }

    /** The game time the clock shows, in ms. */
    private long played() {
        // A Chronometer shows elapsedRealtime minus its base, so this is the time on the clock.
        return SystemClock.elapsedRealtime() - ((Chronometer) view(R.id.clock)).getBase();
    }

    @Test
    public void noOnTheLeavePanelGoesOnFromTheTimePlayed() {
        playTenSeconds();
        click(R.id.back_class1);
        AppHarness.idleFor(5000);
        click(R.id.btn_com_no);
        // The five seconds on the leave panel must not count: the clock reads about ten seconds,
        // give or take 100 ms.
        assertEquals(10000, played(), 100);
    }

    @Test
    public void settingsClosedByTheirButtonKeepTheTimeAndOpenAgain() {
        playTenSeconds();
        click(R.id.setup_com);
        AppHarness.idleFor(5000);
        click(R.id.but_colse);
        // The five seconds in the settings do not count, just as on the leave panel.
        assertEquals(10000, played(), 100);
        click(R.id.setup_com);
        // Closing by the button leaves the settings able to open again.
        assertEquals(View.VISIBLE, view(R.id.rl_com_set).getVisibility());
    }
}
