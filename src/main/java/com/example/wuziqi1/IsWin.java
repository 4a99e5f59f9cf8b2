/*
 * Decides whether either colour's stones, given as lists of cells, hold five in a row on the
 * board. isGameOverMethod stores whether white won, and isWhiteWinFlag only reports that stored
 * result, so it must be called after isGameOverMethod.
 */
package com.example.wuziqi1;

import android.content.Context;
import android.graphics.Point;

import java.util.List;

/**
 * Five-in-a-row rule on the 15x15 board: a colour wins with five or more of its pieces in a line,
 * across, down or along either diagonal.
 */
public class IsWin {
    private static final int MAX_LINE = 15;
    private static final int WIN_COUNT = 5;
    /**
     * Only four forward directions are needed, because every stone is tried as a start, and the
     * first stone of any line walks forward through the rest of it.
     */
    private static final int[][] DIRECTIONS = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};

    private boolean mWhiteWin;

    public IsWin(Context context) {
    }

    public boolean isGameOverMethod(List<Point> whites, List<Point> blacks) {
        // White is tested first, so the flag is true whenever white has five, even if black has
        // five as well.
        mWhiteWin = hasFive(whites);
        return mWhiteWin || hasFive(blacks);
    }

    public boolean isWhiteWinFlag() {
        return mWhiteWin;
    }

    static boolean hasFive(List<Point> points) {
        for (Point p : points) {
            for (int[] d : DIRECTIONS) {
                int count = 1;
                // Walks forward from p and stops at five, at the board edge, or at the first cell
                // not in the list; for example, whites at (3,7) to (7,7) reach count 5 from (3,7).
                while (count < WIN_COUNT && onBoard(p.x + d[0] * count, p.y + d[1] * count)
                        && points.contains(new Point(p.x + d[0] * count, p.y + d[1] * count))) {
                    count++;
                }
                if (count == WIN_COUNT) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean onBoard(int x, int y) {
        return x >= 0 && y >= 0 && x < MAX_LINE && y < MAX_LINE;
    }
}
