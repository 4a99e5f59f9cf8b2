package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.vivo.mobilead.manager.VivoAdManager;

/**
 * Stand-in for the vivo union SDK (not served to this build). It answers as a device with no vivo
 * account: not real-named, and filling in answers 5 ("not a vivo phone"). Only a test's own call
 * to setAccount signs an account in (one not real-named is real-named by filling in, answer 1);
 * setServiceAvailable(false) makes the real-name query fail.
 * exit asks the player to confirm or cancel.
 */
public class VivoUnionSDK {
    private static String sAppId;
    private static boolean sHasAccount;
    private static boolean sRealNamed;
    private static int sAge;
    private static boolean sServiceAvailable = true;

    public static void initSdk(Context context, String appId, boolean debug) {
        sAppId = appId;
    }

    /** Test hook: a vivo account signed in on this device, or none with hasAccount false. */
    public static void setAccount(boolean hasAccount, boolean realNamed, int age) {
        sHasAccount = hasAccount;
        sRealNamed = realNamed;
        sAge = age;
    }

    /** Test hook: whether the account service answers the real-name query. */
    public static void setServiceAvailable(boolean available) {
        sServiceAvailable = available;
    }

    public static void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        VivoAdManager.post(new Runnable() {
            public void run() {
                if (!sServiceAvailable) {
                    callback.onGetRealNameInfoFailed();
                } else {
                    callback.onGetRealNameInfoSucc(sHasAccount && sRealNamed, sHasAccount ? sAge : 0);
                }
            }
        });
    }

    public static void fillRealNameInfo(Activity activity, final FillRealNameCallback callback) {
        VivoAdManager.post(new Runnable() {
            public void run() {
                // 5: not a vivo phone; 0: already real-named; 1: the account's holder fills the form in.
                int status = !sHasAccount ? 5 : sRealNamed ? 0 : 1;
                sRealNamed = sHasAccount;
                callback.onRealNameStatus(status);
            }
        });
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }
}
