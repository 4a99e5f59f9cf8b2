/*
 * Chooses a dialog from the "type" launch param: "1" builds an update-version dialog and "2"
 * builds a paid-game purchase dialog. Each choice first reports its own event id through
 * ReportUtil. Any other value, including null, finishes the activity and reports failure code 107
 * to AuthenticManager. When the dialog is cancelled, CancelListener runs. A back press in the
 * dialog reports event "291" with behavior "2" plus a dialog-specific failure code.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.vivo.unionsdk.manager.AuthenticManager;
import com.vivo.unionsdk.report.ReportUtil;
import com.vivo.unionsdk.ui.BaseActivity;
import com.vivo.unionsdk.utils.LogUtil;

import java.util.Map;

/**
 * 游戏防沉迷/ps支付调用的AlertDialog
 */
public class AuthenticDialogActivity extends BaseActivity {

    /**
     * This stays null when the type is unrecognised, and the null checks in onCreate and onRestart
     * rely on that.
     */
    private CustomDialog alertDialog;

    public AuthenticDialogActivity(Activity activity, Map data) {
        super(activity, data);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // 1：更新版本，2：付费游戏购买
        String type = (String) params.get("type");
        LogUtil.d("Authentic.AuthenticDialogActivity", "onCreate type = " + type);
        // String.valueOf turns a null type into "null", which avoids a NullPointerException from
        // switching on a null String and routes the case to default.
        switch (String.valueOf(type)) {
            case "1":
                //更新客户端
                ReportUtil.reportEvent(activity, "288");
                alertDialog = new UpdateVersionDialog(activity);
                break;
            case "2":
                //游戏付费弹窗
                ReportUtil.reportEvent(activity, "290");
                alertDialog = new GameBuyDialog(activity);
                break;

            default:
                // No dialog is created on this path, so the null check below skips show().
                finish();
                AuthenticManager.getInstance().doCheckFail(107);
                break;
        }
        if (alertDialog != null) {
            // The cancel listener is attached before show() so that a cancel during display is
            // handled.
            alertDialog.setOnCancelListener(new CancelListener(this));
            alertDialog.show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.d("Authentic.AuthenticDialogActivity", "onRestart");
        if (null != alertDialog) {
            // The dialog is restored before the type check, so even a type "1" dialog is restored
            // just before finishing.
            alertDialog.restore();
        }
        // TextUtils.equals tolerates null. For example, returning with type "1" finishes the
        // activity with code 102, while type "2" keeps the purchase dialog.
        if (TextUtils.equals((CharSequence) params.get("type"), "1")) {
            finish();
            AuthenticManager.getInstance().doCheckFail(102);
        }
    }

    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public boolean onBackPressed() {
        LogUtil.d("Authentic.AuthenticDialogActivity", "onBackPressed");
        // Unlike AntiAddictionActivity, the back press here is delegated to BaseActivity's default
        // handling.
        return super.onBackPressed();
    }

    /**
     * 上报防沉迷弹窗行为
     *
     * @param context                 context
     * @param eventId                 事件id
     * @param authenticDialogBehavior 行为
     */
    public static void reportEvent(Context context, String eventId, String authenticDialogBehavior) {
        // Delegates to ReportUtil.reportEvent, passing the behavior value alongside the event id.
        ReportUtil.reportEvent(context, eventId, authenticDialogBehavior);
    }

    public static class UpdateVersionDialog extends CustomDialog {
        public UpdateVersionDialog(Context context) {
            super(context);
            initDialog();
        }

        public void initDialog() {
            setTitle("\u53d1\u73b0\u65b0\u7248\u672c");
            setMessage("\u4f18\u5316\u6e38\u620f\u4ed8\u8d39\u529f\u80fd\uff0c\u63d0\u5347\u7528\u6237\u4f53\u9a8c");
            getPositiveButton("\u66f4\u65b0").setOnClickListener(new UpdateClickListener(this));
            getNegativeButton("\u53d6\u6d88").setOnClickListener(new UpdateCancelListener(this));
            LogUtil.d("Authentic.AuthenticDialogActivity", "UpdateVersionDialog show ");
        }

        @Override
        public void onBackPressed() {
            // Super runs first, then the cancel behavior is reported and code 101 is sent. This
            // separates a back press (101) from a restart (102) and an unknown type (107).
            super.onBackPressed();
            //用户点击取消弹框，上报行为埋点
            AuthenticDialogActivity.reportEvent(getContext(), "291", "2");
            AuthenticManager.getInstance().doCheckFail(101);

        }
    }

    public static class GameBuyDialog extends CustomDialog {

        public GameBuyDialog(Context context) {
            super(context);
            initDialog();
        }

        public void initDialog() {
            setTitle("\u8d2d\u4e70\u6b64\u4ed8\u8d39\u6e38\u620f");
            setMessage("\u6b64\u6e38\u620f\u4e3a\u4ed8\u8d39\u6e38\u620f\uff0c\u9700\u8981\u8d2d\u4e70\u540e\u624d\u80fd\u6253\u5f00");
            getPositiveButton("\u7acb\u5373\u8d2d\u4e70").setOnClickListener(new BuyClickListener(this));
            getNegativeButton("\u53d6\u6d88").setOnClickListener(new BuyCancelListener(this));
            LogUtil.d("Authentic.AuthenticDialogActivity", "GameBuyDialog show ");
        }


        @Override
        public void onBackPressed() {
            super.onBackPressed();
            //取消支付上报埋点
            AuthenticDialogActivity.reportEvent(getContext(), "291", "2");
            // Code 106 marks a back press on the purchase dialog, while the update dialog uses 101
            // for the same action.
            AuthenticManager.getInstance().doCheckFail(106);
        }

    }

}
