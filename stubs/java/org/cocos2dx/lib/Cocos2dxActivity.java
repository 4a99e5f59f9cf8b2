package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the cocos2d-x engine's activity (the engine is not part of this project).
 * onCreate builds the game layout, puts onCreateView()'s view in it, gives that view the focus
 * and loads the game's native library; runOnGLThread runs the task on the UI thread, as there is
 * no renderer thread here.
 */
public abstract class Cocos2dxActivity extends Activity {

    private FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("cocos2dcpp");
        mFrameLayout = new FrameLayout(this);
        Cocos2dxGLSurfaceView glView = onCreateView();
        mFrameLayout.addView(glView);
        setContentView(mFrameLayout);
        glView.requestFocus();
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    public FrameLayout getGameLayout() {
        return mFrameLayout;
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
