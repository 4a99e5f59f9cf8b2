/*
 * Checks IsWin's five-in-a-row rule on a 15x15 board. Straight runs of points are passed to
 * isGameOverMethod, first as white and then as black, and isWhiteWinFlag shows which colour won.
 */
package com.example.wuziqi1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The five-in-a-row rule on the 15x15 board. */
@RunWith(RobolectricTestRunner.class)
public class IsWinTest {
    /**
     * One rule object serves every call in a test, so the win flag is read straight after the call
     * it belongs to.
     */
    private final IsWin rule = new IsWin(RuntimeEnvironment.getApplication());

    /** n pieces from (x, y), each step (dx, dy). */
    private static List<Point> line(int x, int y, int dx, int dy, int n) {
        List<Point> points = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Example: line(5, 7, 1, -1, 5) gives (5,7), (6,6), (7,5), (8,4), (9,3).
            points.add(new Point(x + dx * i, y + dy * i));
        }
        return points;
    }

    @Test
    public void fiveWinInEachDirectionForEitherColour() {
        int[][] directions = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};
        for (int[] d : directions) {
            // The first list holds the white pieces and the second the black ones, as the flag
            // checks that follow show.
            assertTrue(rule.isGameOverMethod(line(5, 7, d[0], d[1], 5), new ArrayList<>()));
            assertTrue(rule.isWhiteWinFlag());
            assertTrue(rule.isGameOverMethod(new ArrayList<>(), line(5, 7, d[0], d[1], 5)));
            assertFalse(rule.isWhiteWinFlag());
        }
    }

    @Test
    public void linesAlongTheEdgesAndCornersWin() {
        assertTrue(rule.isGameOverMethod(line(10, 14, 1, 0, 5), new ArrayList<>()));
        assertTrue(rule.isGameOverMethod(line(14, 0, 0, 1, 5), new ArrayList<>()));
        assertTrue(rule.isGameOverMethod(line(0, 0, 1, 1, 5), new ArrayList<>()));
        // This anti-diagonal runs from (10,4) to (14,0) and ends in a corner of the board.
        assertTrue(rule.isGameOverMethod(line(10, 4, 1, -1, 5), new ArrayList<>()));
    }

    @Test
    public void fourOrABrokenLineIsNoWin() {
        assertFalse(rule.isGameOverMethod(line(0, 0, 1, 0, 4), line(0, 1, 1, 1, 4)));
        // Five white cells in a row with a black piece in the middle: no colour has five.
        List<Point> whites = line(3, 3, 1, 0, 6);
        // Removing index 2 drops (5,3), which leaves white on columns 3, 4, 6, 7 and 8 of row 3.
        // The single black piece then sits at (5,3).
        whites.remove(2);
        assertFalse(rule.isGameOverMethod(whites, line(5, 3, 1, 0, 1)));
    }
}
