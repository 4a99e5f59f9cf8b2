package com.example.wuziqi1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.mireto.Util.SysUtil;
import com.rise.zqqw.vivo.R;

import java.util.ArrayList;

/**
 * 人机对战棋盘: draws like WuziqiPanel; the player's move (onTouchUp) is answered at once by the
 * computer, which scores every free cell by the lines it makes or breaks in the 4 directions.
 * Wins are judged with IsWin and broadcast as "ISWin" ("win" when the player won, "lose" else).
 */
public class Panel2 extends View {

    /**
     * Cells are indexed 0..14, so a full board is 15 * 15 = 225 steps.
     */
    private int MAX_LINE = 15;
    private static final int[][] DIRS = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};
    private Paint mPaint = new Paint();
    private Bitmap wRes, bRes, wTmpRes, bTmpRes;
    private Bitmap wPieces, bPieces, mWhitePieceTmp, mBlackPieceTmp;
    /**
     * Pieces are drawn 1.5 cells wide and shifted back a quarter cell to centre them. With
     * mLineHeight 40, a piece is 60 px and starts at x * 40 - 10.
     */
    private float ratioPieces = 1.5F;

    private ArrayList<Point> wPoints = new ArrayList<Point>();
    private ArrayList<Point> bPoints = new ArrayList<Point>();
    // every move in order, for undo
    private ArrayList<Point> mSteps = new ArrayList<Point>();
    private Point mTmpPoint;

    // WorB: who moved last (1 white, 2 black, 0 none); mPlayer: the player's colour (1 white, 2 black)
    int WorB = 0;
    private int mPlayer = 2;
    private boolean isEnables = true;
    private boolean isGameOver = false;

    private int mPanelWidth;
    private float mLineHeight;

    public Panel2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        wRes = wPieces = BitmapFactory.decodeResource(getResources(), R.drawable.stone_w2);
        bRes = bPieces = BitmapFactory.decodeResource(getResources(), R.drawable.stone_b1);
        wTmpRes = mWhitePieceTmp = BitmapFactory.decodeResource(getResources(), R.drawable.img_white2);
        bTmpRes = mBlackPieceTmp = BitmapFactory.decodeResource(getResources(), R.drawable.img_black2);
    }

    public void isEnables(boolean enables) {
        isEnables = enables;
    }

    public int getWorB() {
        return WorB;
    }

    /** The player holds black and moves first. */
    public void onBlackFirst() {
        mPlayer = 2;
        invalidate();
    }

    /** The player holds white: the computer (black) opens at once. */
    public void onWhiteFirst() {
        mPlayer = 1;
        computerMove();
    }

    public void setcontent(int worb) {
        mPlayer = worb;
    }

    public void clearPad() {
        wPoints.clear();
        bPoints.clear();
        mSteps.clear();
        mTmpPoint = null;
        WorB = 0;
        isGameOver = false;
        invalidate();
    }

    public void myStart() {
        clearPad();
        isEnables = true;
    }

    public boolean isback() {
        // the player's own last move (with the computer's answer) is what an undo takes back
        if (isGameOver || (mPlayer == 1 ? wPoints : bPoints).isEmpty()) {
            Toast.makeText(getContext(), "不能悔棋", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** Takes back the last move, whichever side made it. */
    public boolean myback() {
        if (mSteps.isEmpty()) {
            return false;
        }
        Point p = mSteps.remove(mSteps.size() - 1);
        // A point sits in exactly one colour list, so if it is not white it is black.
        if (!wPoints.remove(p)) {
            bPoints.remove(p);
        }
        // WorB is recomputed from the colour of the new last step. contains() works because Point
        // compares by coordinates.
        WorB = mSteps.isEmpty() ? 0 : (wPoints.contains(mSteps.get(mSteps.size() - 1)) ? 1 : 2);
        isGameOver = false;
        invalidate();
        return true;
    }

    public void myBack1() {
        clearTmpPieces();
    }

    public void clearTmpPieces() {
        mTmpPoint = null;
        invalidate();
    }

    public boolean drawTmpPieces(int x, int y) {
        Point p = getSimulatePoint(x, y);
        if (!isFree(p)) {
            return false;
        }
        mTmpPoint = p;
        invalidate();
        return true;
    }

    /** The player's move at pixel (x, y), then the computer's answer. */
    public boolean onTouchUp(int x, int y) {
        Point p = getSimulatePoint(x, y);
        // A touch outside the 15x15 grid is ignored without a toast.
        if (isGameOver || !onBoard(p.x, p.y)) {
            return false;
        }
        if (!isFree(p)) {
            Toast.makeText(getContext(), "当前位置有棋子了", Toast.LENGTH_SHORT).show();
            return false;
        }
        mTmpPoint = null;
        play(p, mPlayer);
        // The computer answers only if the player's move did not end the game.
        if (!judge()) {
            computerMove();
        }
        return true;
    }

    /** Takes 3 diamonds and points at the player's best cell the way a touch does. */
    public void gameTipAI() {
        Point p = bestMove(mPlayer);
        // bestMove returns null only when no cell is free; no diamonds are taken then.
        if (p == null) {
            return;
        }
        SysUtil.nativeChangePropDiamond(-3);
        Intent intent = new Intent("TouchUp");
        // The hint uses the same broadcast as a touch, sent at the cell centre. Cell 7 with
        // mLineHeight 40 gives 300.
        intent.putExtra("x", (int) ((p.x + 0.5f) * mLineHeight));
        intent.putExtra("y", (int) ((p.y + 0.5f) * mLineHeight));
        getContext().sendBroadcast(intent);
    }

    private void computerMove() {
        // On a full board bestMove has no cell to return, so the computer does not move.
        if (mSteps.size() < MAX_LINE * MAX_LINE) {
            play(bestMove(3 - mPlayer), 3 - mPlayer);
            judge();
        }
    }

    private void play(Point p, int worb) {
        (worb == 1 ? wPoints : bPoints).add(p);
        mSteps.add(p);
        WorB = worb;
        invalidate();
    }

    /** After a move: a five ends the game and is broadcast for the side that just moved. */
    private boolean judge() {
        IsWin isWin = new IsWin(getContext());
        if (!isWin.isGameOverMethod(wPoints, bPoints)) {
            return false;
        }
        isGameOver = true;
        // The winning colour is compared with the player's colour to choose "win" or "lose".
        boolean playerWon = (isWin.isWhiteWinFlag() ? 1 : 2) == mPlayer;
        Intent intent = new Intent("ISWin");
        intent.putExtra("tvcontent", playerWon ? "win" : "lose");
        getContext().sendBroadcast(intent);
        return true;
    }

    /**
     * The free cell with the highest score for colour me: each direction scores the run me would
     * make there and the run the other side would make there (what placing blocks), so a five
     * comes first, then blocking a five, an own open four, blocking an open four (an open three
     * now), and own lines; ties go to the cell nearest the centre.
     */
    Point bestMove(int me) {
        int[][] grid = new int[MAX_LINE][MAX_LINE];
        for (Point p : wPoints) grid[p.x][p.y] = 1;
        for (Point p : bPoints) grid[p.x][p.y] = 2;
        Point best = null;
        // Every score is at least 0, so the first free cell always replaces -1.
        long bestScore = -1;
        for (int x = 0; x < MAX_LINE; x++) {
            for (int y = 0; y < MAX_LINE; y++) {
                if (grid[x][y] != 0) continue;
                // The centre bonus is 14 at (7,7) and 0 in a corner, so it only breaks ties
                // between line scores.
                long score = 14 - Math.abs(x - 7) - Math.abs(y - 7);
                for (int[] d : DIRS) {
                    score += 10 * lineScore(grid, x, y, d, me) + 9 * lineScore(grid, x, y, d, 3 - me);
                }
                if (score > bestScore) {
                    bestScore = score;
                    best = new Point(x, y);
                }
            }
        }
        return best;
    }

    private long lineScore(int[][] grid, int x, int y, int[] d, int c) {
        // count includes the empty cell itself; open counts how many line ends past the run are
        // free.
        int count = 1, open = 0;
        for (int s = -1; s <= 1; s += 2) {
            int i = x + s * d[0], j = y + s * d[1];
            while (onBoard(i, j) && grid[i][j] == c) {
                count++;
                i += s * d[0];
                j += s * d[1];
            }
            if (onBoard(i, j) && grid[i][j] == 0) open++;
        }
        // A five outweighs every other sum. Even blocking a five (9 * 1e8) loses to making one (10
        // * 1e8).
        if (count >= 5) return 100000000L;
        // A run blocked at both ends can never become five, so it scores nothing.
        if (open == 0) return 0;
        switch (count) {
            case 4: return open == 2 ? 1000000 : 5000;
            case 3: return open == 2 ? 5000 : 500;
            case 2: return open == 2 ? 500 : 50;
            default: return open == 2 ? 50 : 5;
        }
    }

    private boolean onBoard(int x, int y) {
        return x >= 0 && y >= 0 && x < MAX_LINE && y < MAX_LINE;
    }

    private boolean isFree(Point p) {
        return onBoard(p.x, p.y) && !wPoints.contains(p) && !bPoints.contains(p);
    }

    public Point getSimulatePoint(int x, int y) {
        // Pixels map to cells by truncation. x = 95 with mLineHeight 40 gives column 2.
        return new Point((int) (x / mLineHeight), (int) (y / mLineHeight));
    }

    public Point getRealPos(int x, int y) {
        Point p = getSimulatePoint(x, y);
        float xSimulate = (p.x + (1 - ratioPieces) / 2) * mLineHeight;
        float ySimulate = (p.y + (1 - ratioPieces) / 2) * mLineHeight;
        // For cell (2,3) with mLineHeight 40 this gives (70, 110 + 160) = (70, 270).
        return new Point((int) xSimulate, (int) (ySimulate + 4 * mLineHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // The board is square: the smaller side is used, or the other side when one mode is
        // UNSPECIFIED.
        int width = Math.min(widthSpecSize, heightSpecSize);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = heightSpecSize;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = widthSpecSize;
        }
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPanelWidth = w;
        mLineHeight = 1.0f * mPanelWidth / MAX_LINE;
        // At least 1 px, because createScaledBitmap throws for a width of 0.
        int pieceWidth = Math.max(1, (int) (mLineHeight * ratioPieces));
        wPieces = Bitmap.createScaledBitmap(wRes, pieceWidth, pieceWidth, true);
        bPieces = Bitmap.createScaledBitmap(bRes, pieceWidth, pieceWidth, true);
        mWhitePieceTmp = Bitmap.createScaledBitmap(wTmpRes, pieceWidth, pieceWidth, false);
        mBlackPieceTmp = Bitmap.createScaledBitmap(bTmpRes, pieceWidth, pieceWidth, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed while the panel is disabled or the game has
        // ended.
        if (!isEnables || isGameOver) {
            return false;
        }
        // ACTION_DOWN only broadcasts the pixel; the move itself is made by whoever receives
        // "TouchUp".
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Intent intent = new Intent("TouchUp");
            intent.putExtra("x", (int) event.getX());
            intent.putExtra("y", (int) event.getY());
            getContext().sendBroadcast(intent);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < MAX_LINE; i++) {
            // Lines run from the centre of the first cell to the centre of the last, leaving a
            // half-cell margin.
            int start = (int) (mLineHeight / 2);
            int end = (int) (mPanelWidth - mLineHeight / 2);
            int y = (int) ((0.5 + i) * mLineHeight);
            canvas.drawLine(start, y, end, y, mPaint);
            canvas.drawLine(y, start, y, end, mPaint);
        }
        if (mTmpPoint != null) {
            // The preview is drawn before the stones, so it stays beneath them.
            drawPiece(canvas, mPlayer == 1 ? mWhitePieceTmp : mBlackPieceTmp, mTmpPoint);
        }
        for (Point p : wPoints) drawPiece(canvas, wPieces, p);
        for (Point p : bPoints) drawPiece(canvas, bPieces, p);
    }

    private void drawPiece(Canvas canvas, Bitmap bitmap, Point p) {
        float offset = (1 - ratioPieces) / 2;
        canvas.drawBitmap(bitmap, (p.x + offset) * mLineHeight, (p.y + offset) * mLineHeight, null);
    }
}
