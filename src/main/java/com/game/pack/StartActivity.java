/*
 * Gates entry to the game on the SDK's real-name check and an age and time rule. onCreate shows
 * the start layout, stores itself in the static mActivity and asks the SDK for real-name info.
 * Unverified users are sent to the fill-in flow, and its success codes query the info again.
 * Verified adults, and minors inside the open window, reach gameInit, which starts Candy after 3 s
 * and finishes this screen. Other minors, and a failed query, get a dialog that cannot be
 * dismissed and whose only button kills the process.
 */
package com.game.pack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.selnovia.org.candy.Candy;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Calendar;

public class StartActivity extends Activity {
    /**
     * Set in onCreate; the SDK callbacks and the delayed start in gameInit use it for toasts, the
     * Intent and finish.
     */
    private static StartActivity mActivity = null;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
         // The layout is looked up by name at runtime; getIdentifier returns 0 when no layout of
         // that name exists in the package.
         int resId = getResources().getIdentifier("start_layout1", "layout", getPackageName());
         setContentView(resId);
       // Must be assigned before getVerifiedInfo, because every callback it triggers reads
       // mActivity.
       mActivity = this;
         //获取实名信息后再初始化游戏环境
         getVerifiedInfo();
        }

    //判断当前时间是否为未成年人开放时间
        public boolean isWCNOpenTime(){
             // Uses device-local time from the default Calendar. Example: a Saturday at 20:30
             // returns true, the same Saturday at 21:00 returns false, and a Wednesday 3 October
             // at 20:15 returns true through the second test.
             Calendar calendar = Calendar.getInstance();
             int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
             // Calendar.MONTH is zero-based, so adding 1 makes October equal 10.
             int curMonth = calendar.get(Calendar.MONTH) + 1;
             int curDay = calendar.get(Calendar.DAY_OF_MONTH);
             int curTime = calendar.get(Calendar.HOUR_OF_DAY);
             // Checking only HOUR_OF_DAY == 20 opens the window from 20:00:00 to 20:59:59.
             if ((dayOfWeek == Calendar.FRIDAY || dayOfWeek == Calendar.SATURDAY ||  dayOfWeek == Calendar.SUNDAY)
                         && curTime == 20) {
                         return true;
                    }

             if (curMonth == 10 && curDay >= 1 && curDay <= 7 && curTime == 20) {
                         //国庆 1~7 日 可以开放 20~21点
                         return true;
                    }

             // Any other day or hour returns false.
             return  false;
        }
        //实名制
        private void fillRealName() {
            //接入相应的接口
            VivoUnionSDK.fillRealNameInfo(mActivity, new FillRealNameCallback() {
                @Override
                public void onRealNameStatus(int requestCode) {
                    // Results 0 and 1 ask for the real-name info again, so the age gate decides
                    // whether the game starts.
                    switch (requestCode) {
                        case 0:
                            Toast.makeText(StartActivity.mActivity, "用户已实名制", Toast.LENGTH_SHORT).show();
                            getVerifiedInfo();
                            break;
                        case 1:
                            Toast.makeText(StartActivity.mActivity, "实名制成功", Toast.LENGTH_SHORT).show();
                            getVerifiedInfo();
                            break;
                        // Codes 2 to 5 only show a toast and make no further call, so the user
                        // stays on the start screen; unknown codes do nothing.
                        case 2:
                            Toast.makeText(StartActivity.mActivity, "实名制失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            Toast.makeText(StartActivity.mActivity, "实名状态未知", Toast.LENGTH_SHORT).show();
                            break;
                        case 5:
                            Toast.makeText(StartActivity.mActivity, "非vivo手机不支持", Toast.LENGTH_SHORT).show();
                            break;
                        case 4:
                            Toast.makeText(StartActivity.mActivity, "apk版本不支持，请去应用商店更新vivo服务安全插件", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        /**
         * Decides the start path from the SDK answer. Example: a verified 16-year-old on Sunday at
         * 20:10 gets the toast and gameInit; the same user on Monday gets the blocking dialog; a
         * verified 30-year-old always goes to gameInit.
         */
        private void getVerifiedInfo() {
            VivoUnionSDK.getRealNameInfo(this, new VivoRealNameInfoCallback() {
                @Override
                public void onGetRealNameInfoSucc(boolean isRealName, int userAge) {
                    Log.v("StartActivity", "实名制年龄 ="+userAge);
                    if (!isRealName) {
                        //当前用户没有完成实名制 需要调用实名制接口
                        fillRealName();
                    } else {
                        // Age 17 takes the minor path; age 18 and above skip the time check.
                        if (userAge < 18) {
                            //控制游戏时长
                            if (isWCNOpenTime()) {
                                Toast.makeText(StartActivity.mActivity, "可以进入游戏", Toast.LENGTH_SHORT).show();
                                gameInit();
                            } else {
                                 //提示信息 确认后杀掉进程
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The dialog is built inside runOnUiThread because the
                                        // thread that runs the SDK callback is not known here.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
                                        builder.setMessage("非常抱歉，现在为非未成年开放时间，请在周五至周日，或者法定节假日的20点~21点进行游戏");
                                        // Non-cancelable, so back or an outside tap cannot close
                                        // it; the confirm button is the only way out.
                                        builder.setCancelable(false);
                                        // Killing the process ends the whole app, not just this
                                        // activity.
                                        builder.setPositiveButton("确定", (dialog, which) -> android.os.Process.killProcess(android.os.Process.myPid()));
                                        builder.create().show();
                                                     }
                                });
                            }
                        } else {
                            //直接初始化游戏环境 无需控制时长
                            Toast.makeText(StartActivity.mActivity, "可以进入游戏", Toast.LENGTH_SHORT).show();
                            gameInit();
                        }
                    }
                }

                @Override
                public void onGetRealNameInfoFailed() {
                    // A failed query leads to the same blocking, process-ending dialog, so the
                    // game never starts without real-name info.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
                            builder.setMessage("获取实名制信息失败");
                            builder.setCancelable(false);
                            builder.setPositiveButton("确定", (dialog, which) -> android.os.Process.killProcess(android.os.Process.myPid()));
                            builder.create().show();
                        }
                    });
                }
            });
        }

        private void gameInit(){
            // new Handler() binds to the calling thread's Looper, so gameInit must run on a thread
            // that has one. The 3000 ms delay keeps the start layout on screen before Candy opens.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, Candy.class);
                    startActivity(intent);
                    // Finishing removes the gate from the back stack, so back from Candy does not
                    // return here.
                    mActivity.finish();
                             }
                }, 3000);
        }
}
