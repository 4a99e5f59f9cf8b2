/*
 * Shows a blocking notice dialog while this activity wrapper is alive, using the "prompt" entry of
 * the launch params as its text. If that entry is missing or empty, the dialog falls back to a
 * built-in HTML-tagged message. The activity consumes back presses, and the dialog's back handler
 * does nothing. The exit the code provides is the positive button, wired to ConfirmListener.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.BaseActivity;
import com.vivo.unionsdk.utils.LogUtil;

import java.util.Map;

/**
 * 防沉迷
 */
public class AntiAddictionActivity extends BaseActivity {
    public AntiAddictionActivity(Activity activity, Map data) {
        super(activity, data);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The cast throws ClassCastException if "prompt" holds a non-String. A null value passes
        // through, and initDialog then replaces it with the default text.
        String message = (String) params.get("prompt");
        AntiAddictionDialog dialog = new AntiAddictionDialog(activity, message);
        dialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.d("AntiAddictionActivity", "onRestart");
    }

    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public boolean onBackPressed() {
        LogUtil.d("AntiAddictionActivity", "onBackPressed");
        // Returns true without calling super, unlike AuthenticDialogActivity, which delegates its
        // back press to BaseActivity.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static class AntiAddictionDialog extends CustomDialog {

        /**
         * Set by the constructor and overwritten in initDialog when empty, so after construction
         * it holds the text actually shown.
         */
        public String message;

        public AntiAddictionDialog(Context context, String message) {
            super(context);
            this.message = message;
            // This must run after message is assigned, because initDialog reads it. Calling it
            // earlier would always show the default text.
            initDialog();
        }

        @Override
        public void buildContent() {
            // A transparent window background leaves only DialogContentView's own drawing visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The one-button layout matches initDialog, which wires only a positive button.
            DialogContentView contentView = new DialogContentView(context, DialogContentView.ButtonType.TYPE_ONE_BUTTON);
            setContentView(contentView, contentView.createLayoutParams());
            this.contentView = contentView;
        }

        public void initDialog() {
            setTitle("\u63d0\u793a");
            // isEmpty treats both null and "" as missing.
            if (TextUtils.isEmpty(message)) {
                // The default text contains font and strong tags, so its appearance depends on how
                // setMessage renders markup.
                message = "\u60a8\u597d\uff01\u60a8\u4eca\u65e5\u6e38\u620f\u65f6\u957f\u5df2\u8fbe\u5230\u9650\u989d\uff0c\u8fdb\u5165<font color='#F2AD1E'><strong>\u672a\u6210\u5e74\u4eba\u4fdd\u62a4\u6a21\u5f0f</strong></font>\uff0c\u53ef\u5728<font color='#F2AD1E'><strong>\u6bcf\u5468\u4e94\uff0c\u516d\uff0c\u65e5\u53ca\u6cd5\u5b9a\u8282\u5047\u65e520:00-21:00\u671f\u95f4</strong></font>\u91cd\u65b0\u83b7\u5f97\u6e38\u620f\u670d\u52a1\u3002";
            }
            setMessage(message);
            View messageView = getMessageView();
            // Padding is applied only when the message view is a TextView. The left inset is 16dp
            // converted to pixels, for example 48px at density 3.0. The other three sides are
            // forced to 0.
            if (messageView instanceof TextView) {
                messageView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.getResources().getDisplayMetrics()), 0, 0, 0);
            }
            getPositiveButton("\u786e\u5b9a").setOnClickListener(new ConfirmListener(this));
        }

        /**
         * This is empty and does not call super, so the dialog itself ignores the back key.
         */
        @Override
        public void onBackPressed() {
            // 屏蔽返回键，弹窗不可被取消
        }
    }
}
