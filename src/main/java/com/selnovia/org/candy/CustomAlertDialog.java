/*
 * Wraps an AlertDialog whose window content is a layout resource, placed by gravity and stretched
 * to full width. Construction already shows the dialog: init() calls show() before setting the
 * content view and window attributes. show() and hide() then re-show or dismiss it. getView caches
 * views by id in a SparseArray, so repeated lookups skip findViewById.
 */
package com.selnovia.org.candy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CustomAlertDialog {
    private Context mContext;
    private AlertDialog mDialog;
    private Window mWindow;
    private int mResId;
    private int mGravity = Gravity.BOTTOM;
    private boolean mCancelable;
    private boolean mCancelableByPressBack;

    private final SparseArray<View> mViews = new SparseArray<>();

    /**
     * Defaults: bottom gravity, not cancelable by touching outside, and dismissable with the back
     * key.
     */
    public CustomAlertDialog(Context context, int resId) {
        this(context, resId, Gravity.BOTTOM, false, true);
    }

    public CustomAlertDialog(Context context, int resId, int gravity) {
        this(context, resId, gravity, false, true);
    }

    public CustomAlertDialog(Context context, int layoutResId, int gravity, boolean cancelableByClickOutSide, boolean cancelableByPressBack) {
        mContext = context;
        mResId = layoutResId;
        mGravity = gravity;
        // Passed to setCancelable, which also blocks back-key dismissal when false. The key
        // listener still dismisses on back when mCancelableByPressBack is true.
        mCancelable = cancelableByClickOutSide;
        mCancelableByPressBack = cancelableByPressBack;
        init();
    }

    public void init() {
        mDialog = new AlertDialog.Builder(mContext).create();
        mDialog.setCancelable(mCancelable);
        mDialog.show();
        mWindow = mDialog.getWindow();
        mWindow.setContentView(mResId);

        // 全属性设置写在show()之后 ，否则不生效
        mWindow.setGravity(mGravity);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        // Clearing these flags lets an input field in the layout take focus; the soft input mode
        // then shows the keyboard.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The search key is always consumed (returns true), with a dismiss only when
                // allowed. The back key dismisses when allowed but returns false, so default
                // handling still runs.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_SEARCH:
                            if (mCancelableByPressBack) {
                                mDialog.dismiss();
                            }
                            return true;
                        case KeyEvent.KEYCODE_BACK:
                            if (mCancelableByPressBack) {
                                mDialog.dismiss();
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view != null) {
            return (T) view;
        } else {
            view = mWindow.findViewById(viewId);
            // A missing id stores null, and SparseArray.get then returns null, so findViewById
            // runs again on each later call.
            mViews.put(viewId, view);
            return (T) view;
        }
    }


    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void hide() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
