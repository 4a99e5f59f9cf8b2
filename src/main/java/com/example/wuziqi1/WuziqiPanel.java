/*
 * A square 15×15 Gomoku board view that draws the grid, white and black stones and one preview
 * stone, and keeps the two stone lists plus turn state. A touch does not place a stone here:
 * ACTION_DOWN only broadcasts its pixel coordinates as "TouchUp", and stones or previews are added
 * when drawTmpPieces and onTouchUp are called with such coordinates. Both methods map pixels to a
 * cell through getSimulatePoint. onDraw builds an IsWin, asks it whether the lists end the game,
 * and broadcasts "IsWin" with the winner's text. mIsWitch picks the colour of the next stone, WorB
 * records which colour moved or previewed last, and myback and myTipback use WorB to decide what
 * to undo.
 */
package com.example.wuziqi1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.rise.zqqw.vivo.R;

import java.util.ArrayList;

/**
 * 五子棋面板 重写onTouchEvent() onMeasure() onDraw()
 */
public class WuziqiPanel extends View {

    private int MAX_LINE = 15;//棋盘单方向格子数（横竖）
    private Paint mPaint = new Paint();//画笔对象
    private Bitmap wPieces, bPieces;//白子,黑子位图对象
    //提示棋子位图
    private Bitmap mWhitePieceTmp;
    private Bitmap mBlackPieceTmp;

    /**
     * Stones and previews are drawn 1.5 cells wide, so neighbouring stones overlap.
     */
    private float ratioPieces = 1.5F;
    /**
     * false means the next stone placed or previewed is white, true means black.
     */
    private boolean mIsWitch = false;//轮换走棋

    /**
     * Colour that moves first; mychange flips it for the next game.
     */
    private boolean isWstart=true;

    private String TAG ="CHESSVIEW";

    /**
     * 0 means no side recorded, 1 means white moved or previewed last, 2 means black did.
     */
    int WorB=0;

    private IsWin isChessWin;


    /**
     * When false, onTouchEvent ignores every touch; setEnables also copies the value into isStart.
     */
    private boolean isEnables = true;

    public int getWorB() {
        return WorB;
    }

    /**
     * Returns the starting side, not the current turn.
     */
    public boolean getmIsWitch()
    {
        return isWstart;
    }


    /**
     * Sets the last mover, the current turn and the starting side together.
     */
    public void setcontent(int worb,boolean isw)
    {
        WorB=worb;
        mIsWitch=isw;
        isWstart=isw;
    }

    public void setEnables(boolean isstart){
        if(isstart)
        {
            isStart=true;
        }
        else
        {
            isStart=false;
        }
        this.isEnables = isstart;
    }

    private Context mContext;
    //存储当前棋子坐标
    private ArrayList<Point> wPoints = new ArrayList<Point>();
    private ArrayList<Point> bPoints = new ArrayList<Point>();

    private ArrayList<Point> wTipPoints = new ArrayList<Point>();
    private ArrayList<Point> bTipPoints = new ArrayList<Point>();

    private static final String INSTANCE = "instance";
    private static final String INSTANCE_GAMEOVER = "instance_gameover";
    private static final String INSTANCE_WHITEARRAY = "instance_whitearray";
    private static final String INSTANCE_BLACKARRAY = "instance_blackarray";
    private boolean isStart = true;

    public WuziqiPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public WuziqiPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public WuziqiPanel(Context context) {
        super(context);
        mContext = context;
        init();
    }
    private boolean isGameOver=false;


    /**
     * Clears both stone lists and both preview lists and leaves the next stone black.
     */
    public void myStart(){
        mIsWitch=isWstart;
        mIsWitch=true;
        wPoints.clear();
        bPoints.clear();

        wTipPoints.clear();
        bTipPoints.clear();

        isGameOver = false;
        invalidate();
    }

    /**
     * Starts a new game with the other side first; preview lists are left as they are.
     */
    public void mychange() {
            wPoints.clear();
            bPoints.clear();
            isGameOver = false;
            invalidate();
            isWstart=!isWstart;
            mIsWitch=isWstart;
    }



    /**
     * Runs the same checks as myback without changing anything, so callers can test whether an
     * undo is allowed first.
     */
    public boolean isback() {

        if (WorB==0)
        {
            Toast.makeText(getContext(), "不能悔棋", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(bPoints.isEmpty()){
            Toast.makeText(getContext(), "不能悔棋1", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(wPoints.isEmpty()){
            Toast.makeText(getContext(), "不能悔棋2", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Undo needs a recorded side and at least one stone of each colour. The last stone of the side
     * in WorB is removed and the turn goes back to that side. Example: WorB 1 with three white and
     * two black stones removes the third white stone, sets mIsWitch false so white moves again,
     * and sets WorB to 2 because black still has stones.
     */
    public boolean myback() {

        if (WorB==0)
        {
            Toast.makeText(getContext(), "不能悔棋", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(bPoints.isEmpty()){
            Toast.makeText(getContext(), "不能悔棋1", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(wPoints.isEmpty()){
            Toast.makeText(getContext(), "不能悔棋2", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (WorB == 1) {
            wPoints.remove(wPoints.size()-1);
            mIsWitch = false;
            if(!bPoints.isEmpty())
            {
                WorB=2;
            }
            else
                WorB=0;
        }
        else if (WorB == 2) {
            bPoints.remove(bPoints.size()-1);
            mIsWitch = true;
            if(!wPoints.isEmpty())
            {

                WorB=1;
            }
            else
                WorB=0;

        }

        isGameOver = false;
        invalidate();

        return true;
    }

    public void init() {
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);

        wPieces = BitmapFactory
                .decodeResource(getResources(), R.drawable.stone_w2);
        bPieces = BitmapFactory
                .decodeResource(getResources(), R.drawable.stone_b1);



        mWhitePieceTmp  = BitmapFactory
                .decodeResource(getResources(),R.drawable.img_white2);

        mBlackPieceTmp  = BitmapFactory
                .decodeResource(getResources(),R.drawable.img_black2);
    }


    /**
     * Makes the view square at the smaller of the offered sizes, except that an UNSPECIFIED side
     * takes the other side's size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取宽高的规格和大小
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecModel = MeasureSpec.getMode(heightMeasureSpec);

        int width = Math.min(widthSpecSize, heightSpecSize);
        if (widthSpecModel == MeasureSpec.UNSPECIFIED) {
            width = heightSpecSize;
        } else if (heightSpecModel == MeasureSpec.UNSPECIFIED) {
            width = widthSpecSize;
        }
        setMeasuredDimension(width, width);
    }

    private int mPanelWidth;
    private float mLineHeight;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPanelWidth = w;
        // Example: a 750 pixel wide view gives 50 pixel cells and 75 pixel stones.
        mLineHeight = 1.0f * mPanelWidth / MAX_LINE;
        int pieceWidth = (int) (mLineHeight * ratioPieces);
        // The bitmaps are decoded again, so each resize scales the resources and not the copies
        // scaled for the last size.
        init();
        wPieces = Bitmap.createScaledBitmap(wPieces, pieceWidth, pieceWidth, true);
        bPieces = Bitmap.createScaledBitmap(bPieces, pieceWidth, pieceWidth, true);


        // Previews are scaled without filtering, the stones above with it.
        mWhitePieceTmp = Bitmap.createScaledBitmap(mWhitePieceTmp, pieceWidth, pieceWidth, false);
        mBlackPieceTmp = Bitmap.createScaledBitmap(mBlackPieceTmp, pieceWidth, pieceWidth, false);
    }

    /**
     * Reads isChessWin, which only onDraw assigns, so a draw must come before the first touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        isGameOver = isChessWin.isGameOverMethod(wPoints,bPoints);
        // A view switched off by setEnables(false) is treated as a finished game.
        if (!isStart) {
            isGameOver = true;
        }
        if (!isEnables) {
            return false;
        }
        // While the game is over, each touch sends the "IsWin" broadcast again and consumes
        // nothing.
        if (isGameOver) {

            String tvcontent;
            if (isChessWin.isWhiteWinFlag()) {
                tvcontent = "白棋获胜！";
            } else {
                tvcontent= "黑棋获胜！";
            }

            Intent intent=new Intent("IsWin");
            intent.putExtra("iswin",true);

            intent.putExtra("tvcontent",tvcontent);
            mContext.sendBroadcast(intent);


            return false;
        }

        int action = event.getAction();


        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();


            Intent intent=new Intent("TouchUp");
            intent.putExtra("x",x);
            intent.putExtra("y",y);
            mContext.sendBroadcast(intent);

        }
        // Returning true keeps the gesture's later events coming, though only ACTION_DOWN is used.
        return true;
    }

    /**
     * 翻译坐标
     */
    public Point getSimulatePoint(int x, int y) {
        // Integer division by the cell size picks the cell holding the pixel. Example: with 50
        // pixel cells, (120, 260) maps to cell (2, 5).
        return new Point((int) (x / mLineHeight), (int) (y / mLineHeight));
    }

    /**
     * The positive button restarts through myStart; the negative one only closes the dialog.
     */
    public void showDialog() {
        String tvcontent;
        if (isChessWin.isWhiteWinFlag()) {
            tvcontent = "白棋获胜！";
        } else {
            tvcontent= "黑棋获胜！";
        }
        new AlertDialog.Builder(mContext).setMessage("恭喜" + tvcontent + ",是否再来一局？")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        myStart();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBoard(canvas);
        drawPieces(canvas);
        // A fresh IsWin is made on every draw, and each draw of a finished game broadcasts "IsWin"
        // again.
        isChessWin = new IsWin(mContext);

        isGameOver = isChessWin.isGameOverMethod(wPoints, bPoints);

        if (isGameOver) {

            String tvcontent;
            if (isChessWin.isWhiteWinFlag()) {
                tvcontent = "白棋获胜！";
            } else {
                tvcontent= "黑棋获胜！";
            }

            Intent intent=new Intent("IsWin");
            intent.putExtra("iswin",true);

            intent.putExtra("tvcontent",tvcontent);
            mContext.sendBroadcast(intent);

        }

    }


    public void drawBoard(Canvas canvas) {
        int w = mPanelWidth;
        float lineHeight = mLineHeight;
        for (int i = 0; i < MAX_LINE; i++) {
            // The first line is half a cell in from the edge, so line i sits at the centre of cell
            // i. Example: 50 pixel cells give lines at 25, 75 and onward up to 725.
            int startX = (int) (lineHeight / 2);
            int endX = (int) (w - lineHeight / 2);
            // The same offset serves as the y of the horizontal line and the x of the vertical
            // line, drawing both families in one loop.
            int y = (int) ((0.5 + i) * lineHeight);
            //画横线
            canvas.drawLine(startX, y, endX, y, mPaint);
            //画竖线
            canvas.drawLine(y, startX, y, endX, mPaint);
        }


    }


    /**
     * True while a preview should be drawn; onTouchUp sets it false when a real stone is placed.
     */
    private boolean mTmpFlag = false;


    public void drawPieces(Canvas canvas) {
        Log.i(TAG, "drawPieces: "+wPoints.size()+":::"+bPoints.size());
        // Previews are drawn before the stones so a placed stone covers them; only the preview of
        // the side in WorB is shown.
        if(mTmpFlag){
            if (WorB==1&&wTipPoints.size() > 0) {
                Point tmpWhitePoint = wTipPoints.get(wTipPoints.size() - 1);
                canvas.drawBitmap(mWhitePieceTmp, (tmpWhitePoint.x + (1 - ratioPieces) / 2) * mLineHeight,
                        (tmpWhitePoint.y + (1 - ratioPieces) / 2) * mLineHeight, null);
            }

            if (WorB==2&&bTipPoints.size() > 0) {
                Point tmpBlackPoint = bTipPoints.get(bTipPoints.size() - 1);
                canvas.drawBitmap(mBlackPieceTmp, (tmpBlackPoint.x + (1 - ratioPieces) / 2) * mLineHeight,
                        (tmpBlackPoint.y + (1 - ratioPieces) / 2) * mLineHeight, null);
            }

        }

        for (int i = 0, n = wPoints.size(); i < n; i++) {
            Point point = wPoints.get(i);
            // The left edge is shifted back a quarter cell so a 1.5 cell bitmap is centred on the
            // line crossing. Example: cell (2, 5) with 50 pixel cells gives a top-left of (87.5,
            // 237.5) and a centre of (125, 275).
            canvas.drawBitmap(wPieces, (point.x + (1 - ratioPieces) / 2) * mLineHeight, (point.y + (1 - ratioPieces) / 2) * mLineHeight, null);
        }
        for (int i = 0, n = bPoints.size(); i < n; i++) {
            Point point = bPoints.get(i);
            canvas.drawBitmap(bPieces, (point.x + (1 - ratioPieces) / 2) * mLineHeight, (point.y + (1 - ratioPieces) / 2) * mLineHeight, null);
        }

    }


    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE, super.onSaveInstanceState());

        bundle.putBoolean(INSTANCE_GAMEOVER, isGameOver);
        bundle.putParcelableArrayList(INSTANCE_WHITEARRAY, wPoints);
        bundle.putParcelableArrayList(INSTANCE_BLACKARRAY, bPoints);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            isGameOver = bundle.getBoolean(INSTANCE_GAMEOVER);
            // The restored lists replace the field objects rather than refilling them.
            wPoints = bundle.getParcelableArrayList(INSTANCE_WHITEARRAY);
            bPoints = bundle.getParcelableArrayList(INSTANCE_BLACKARRAY);
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE));
            return;
        }
        super.onRestoreInstanceState(state);
    }


    /**
     * A cell taken by either colour is refused with a toast and nothing changes; otherwise the
     * stone goes to the side to move, WorB records it and the turn flips.
     */
    public boolean onTouchUp(int x,int y) {
        Point p = getSimulatePoint(x, y);

        if (wPoints.contains(p) || bPoints.contains(p)) {
            Toast.makeText(getContext(), "当前位置有棋子了", Toast.LENGTH_SHORT).show();
            return false;
        }
        // This hides previews without clearing their lists.
        mTmpFlag = false;
        if (!mIsWitch) {
            wPoints.add(p);
            WorB=1;
        } else {
            bPoints.add(p);
            WorB=2;
        }

        mIsWitch = !mIsWitch;
        invalidate();
        return true;

    }


    /**
     * Gives the top-left pixel where the stone for the touched cell would be drawn, moved down by
     * four cell heights. Example: (120, 260) with 50 pixel cells gives (87, 437).
     */
    public Point getRealPos(int x, int y) {
        Point p = getSimulatePoint(x, y);
        float xSimulate = (p.x + (1 - ratioPieces) / 2) * mLineHeight;
        float ySimulate = (p.y + (1 - ratioPieces) / 2) * mLineHeight;

        return new Point((int) xSimulate, (int) (ySimulate + 4 * mLineHeight));
    }


    /**
     * Keeps at most one preview for the side to move, replacing the previous one. A cell that
     * already holds a preview of either colour returns false without a change. Setting WorB here
     * also decides what myback and myTipback undo. The turn is not flipped.
     */
    public boolean drawTmpPieces(int x, int y) {

        Point p = getSimulatePoint(x, y);

        if (wTipPoints.contains(p) || bTipPoints.contains(p)) {
            return false;
        }

        mTmpFlag = true;

        if (!mIsWitch) {
            wTipPoints.clear();
            wTipPoints.add(p);
            WorB=1;
        } else {
            bTipPoints.clear();
            bTipPoints.add(p);
            WorB=2;
        }

        invalidate();
        return true;

    }

    /**
     * 撤回提示棋子
     */
    public void myTipback(){
        // Only a tip that is there is withdrawn: a move placed without one (or after the tips were
        // cleared) leaves the list of the side in WorB empty.
        if (WorB==1&&wTipPoints.size() > 0)
        {
            wTipPoints.remove(wTipPoints.size()-1);
        }else if(WorB==2&&bTipPoints.size() > 0){
            bTipPoints.remove(bTipPoints.size()-1);
        }
        invalidate();
    }

    /**
     * 清除提示
     */
    public void clearTmpPieces(){
        // Both colours' tips are cleared, so no tip is left to draw.
        mTmpFlag = true;
        wTipPoints.clear();
        bTipPoints.clear();
        invalidate();
    }



}
