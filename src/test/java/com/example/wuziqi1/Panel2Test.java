/*
 * Drives Panel2 directly on a 750x750 layout and reads the broadcasts it sends and the toasts it
 * shows. Boards are set up by placing a player stone and withdrawing the computer's reply, so each
 * test reaches a known position before the one move under test. A cell counts as taken when
 * drawTmpPieces returns false. The preview is cleared each time so it leaves nothing on the board.
 */
package com.example.wuziqi1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.mireto.Util.SysUtil;
import com.rise.zqqw.vivo.AppHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Panel2's rules: the computer's choices on set-up boards, undo, hint, touches. Cells are 50 px. */
@RunWith(RobolectricTestRunner.class)
public class Panel2Test {
    private Panel2 panel;

    @Before
    public void setUp() {
        panel = new Panel2(AppHarness.startCandy(), null);
        int spec = View.MeasureSpec.makeMeasureSpec(750, View.MeasureSpec.EXACTLY);
        panel.measure(spec, spec);
        // Laying out at 750 px makes each of the 15 cells 50 px wide, which px relies on.
        panel.layout(0, 0, 750, 750);
    }

    private static int px(int cell) {
        // Returns the centre of a cell in pixels; for example, cell 6 maps to 6*50+25 = 325.
        return cell * 50 + 25;
    }

    /** A stone of the colour (1 white, 2 black) at the cell, through the player's move, the computer's answer withdrawn. */
    private void put(int colour, int... cells) {
        panel.setcontent(colour);
        for (int i = 0; i < cells.length; i += 2) {
            assertTrue(panel.onTouchUp(px(cells[i]), px(cells[i + 1])));
            // One myback per touch takes back only the last move, the computer's reply, so the
            // player's stone stays.
            panel.myback();
        }
    }

    private boolean taken(int col, int row) {
        // drawTmpPieces returns true on a free cell, so the result is negated.
        boolean free = panel.drawTmpPieces(px(col), px(row));
        panel.clearTmpPieces();
        return !free;
    }

    private List<Intent> sent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void computerTakesFiveRatherThanBlockingTheFour() {
        put(2, 3, 3, 4, 3, 5, 3, 6, 3);
        put(1, 3, 10, 4, 10, 5, 10);
        // After put(1, ...) the touch places white, making four on row 10. The computer holds
        // black four on row 3 and completes five instead of blocking, so the last broadcast
        // reports "lose".
        panel.onTouchUp(px(6), px(10));
        Intent end = sent().get(sent().size() - 1);
        assertEquals("ISWin", end.getAction());
        assertEquals("lose", end.getStringExtra("tvcontent"));
        assertTrue(taken(2, 3) || taken(7, 3));
        assertFalse(taken(2, 10) || taken(7, 10));
    }

    @Test
    public void computerBlocksTheFourBeforeItsOwnOpenThree() {
        // This black touch makes four on row 0 from column 0. Column -1 is off the board, so (4,0)
        // is the only cell that stops five.
        put(1, 5, 8, 6, 8, 7, 8);
        put(2, 0, 0, 1, 0, 2, 0);
        panel.onTouchUp(px(3), px(0));
        assertTrue(taken(4, 0));
        assertEquals(1, panel.getWorB());
    }

    @Test
    public void computerBlocksAnOpenThree() {
        // Black at columns 5 and 6 of row 7, then 7, makes an open three. Either end, column 4 or
        // column 8, counts as a block.
        put(2, 5, 7, 6, 7);
        panel.onTouchUp(px(7), px(7));
        assertTrue(taken(4, 7) || taken(8, 7));
    }

    @Test
    public void undoTakesBackTheLastMovesButNeverTheOpening() {
        // Once black has opened there is no player move to undo, so isback refuses and shows a
        // toast.
        panel.onBlackFirst();
        assertFalse(panel.isback());
        assertEquals("不能悔棋", ShadowToast.getTextOfLatestToast());
        panel.onTouchUp(px(7), px(7));
        assertTrue(panel.isback());
        // Two myback calls remove the computer's reply and the player's stone, leaving an empty
        // board with getWorB at 0. A third call has nothing to take back.
        assertTrue(panel.myback());
        assertTrue(panel.myback());
        assertEquals(0, panel.getWorB());
        assertFalse(taken(7, 7));
        assertFalse(panel.myback());

        // With white chosen, onWhiteFirst puts the opening stone on the centre (7,7). After one
        // exchange and two undos, only that stone remains.
        panel.myStart();
        panel.setcontent(1);
        panel.onWhiteFirst();
        assertTrue(taken(7, 7));
        assertEquals(2, panel.getWorB());
        assertFalse(panel.isback());
        panel.onTouchUp(px(0), px(0));
        assertTrue(panel.isback());
        panel.myback();
        panel.myback();
        assertEquals(2, panel.getWorB());
        assertTrue(taken(7, 7));
        assertFalse(taken(0, 0));
    }

    @Test
    public void hintTakesThreeDiamondsAndPointsAtTheFiveBeforeTheBlock() {
        // Both sides have four: white on row 10 and black on row 3. The player is black after the
        // last setcontent, so the hint must point at column 2 or 7 of row 3.
        put(1, 3, 10, 4, 10, 5, 10, 6, 10);
        put(2, 3, 3, 4, 3, 5, 3, 6, 3);
        // The cost is checked as exactly 3, counted from whatever balance the test starts with.
        int before = SysUtil.nativeGetDiamondNum();
        panel.gameTipAI();
        assertEquals(before - 3, SysUtil.nativeGetDiamondNum());
        Intent tip = sent().get(sent().size() - 1);
        assertEquals("TouchUp", tip.getAction());
        // The hint arrives as a TouchUp broadcast carrying pixel x and y. getSimulatePoint turns
        // these back into a cell.
        Point cell = panel.getSimulatePoint(tip.getIntExtra("x", -1), tip.getIntExtra("y", -1));
        assertEquals(3, cell.y);
        assertTrue(cell.x == 2 || cell.x == 7);
    }

    @Test
    public void occupiedCellIsRefusedAndTouchesStopWhenOffOrOver() {
        panel.onTouchUp(px(7), px(7));
        int worb = panel.getWorB();
        // A touch on a taken cell returns false, shows a toast and leaves getWorB unchanged.
        assertFalse(panel.onTouchUp(px(7), px(7)));
        assertEquals("当前位置有棋子了", ShadowToast.getTextOfLatestToast());
        assertEquals(worb, panel.getWorB());

        int count = sent().size();
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px(1), px(1), 0);
        // A raw ACTION_DOWN is handled and sends a TouchUp broadcast.
        assertTrue(panel.dispatchTouchEvent(down));
        assertEquals("TouchUp", sent().get(count).getAction());
        panel.isEnables(false);
        // After isEnables(false), the panel refuses the same touch.
        assertFalse(panel.dispatchTouchEvent(down));
        panel.myStart();
        // After a restart, black four on row 0 plus (4,0) wins. Once the game has ended, touches
        // are refused, undo is refused and nothing more is broadcast.
        put(2, 0, 0, 1, 0, 2, 0, 3, 0);
        panel.onTouchUp(px(4), px(0));
        assertEquals("win", sent().get(sent().size() - 1).getStringExtra("tvcontent"));
        count = sent().size();
        assertFalse(panel.dispatchTouchEvent(down));
        assertFalse(panel.isback());
        assertEquals(count, sent().size());
    }
}
