package com.example.wuziqi1;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

/**
 * Board of the game against the computer. (Placeholder so the build compiles; issue C fills it.)
 */
public class Panel2 extends View {
    public Panel2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void isEnables(boolean enables) {
    }

    public void onBlackFirst() {
    }

    public void onWhitekFirst() {
    }

    public void setcontent(int worb) {
    }

    public void clearPad() {
    }

    public void myStart() {
    }

    public boolean isback() {
        return false;
    }

    public boolean myback() {
        return false;
    }

    public void myBack1() {
    }

    public boolean onTouchUp(int x, int y) {
        return false;
    }

    public Point getRealPos(int x, int y) {
        return new Point(x, y);
    }

    public boolean drawTmpPieces(int x, int y) {
        return false;
    }

    public void clearTmpPieces() {
    }

    public void gameTipAI() {
    }

    public int getWorB() {
        return 0;
    }
}
