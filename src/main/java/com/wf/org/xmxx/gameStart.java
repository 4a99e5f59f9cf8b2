/*
 * Cocos2d-x activity that parses the static uiconf JSON into packageConf when created and exposes
 * static methods that post Messages to mHandler, so the work runs on the handler's thread rather
 * than the caller's. getPackageState and getRedPackageStar read integers from packageConf. uiconf
 * must be assigned before onCreate, and actInstance must be set before any static sender runs.
 */
package com.wf.org.xmxx;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONObject;

public class gameStart extends Cocos2dxActivity {
    private static String SignString = "";
    /**
     * Set in onCreate and read by every static method; it is the only route from those static
     * callers to the activity and its handler.
     */
    public static gameStart actInstance;
    /**
     * Read only in parseConf during onCreate, so changes made afterwards take effect at the next
     * onCreate.
     */
    public static String uiconf = null;
    /**
     * Null means no usable config, and both integer getters then return 0.
     */
    public static HashMap<String,String> packageConf = null;
    public static final String STRING_PAY_STATUS = "pay_status";
    public static final String STRING_MSG_CODE = "msg_code";
    public static final String STRING_PAY_PRICE = "pay_price";
    public static final String STRING_CHARGE_STATUS = "3rdpay_status";
    public static final String STRING_ERROR_CODE = "error_code";
    private String signEnCode = "81A518D1E4C4BF5B71CBD43959322032";
    public static final int HANDLE_EXIT = 1009;
    private static final int HANDLE_ONLINE = 1010;
    private static final int HANDLE_ONLINE_CHECK = 1011;
    private static final int HANDLE_BUY = 1012;
    private static final int HANDLE_SHOWTIP = 4000;
    private static native void nativePaySuccess(int type);
    private static native void nativePayFailed(int type);
    private static native void nativeOnExit();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actInstance = this;
        parseConf();
    }


    private void parseConf(){
        // A null or empty uiconf leaves packageConf unchanged and only logs a failure message.
        if(TextUtils.isEmpty(gameStart.uiconf)){
            Log.d("--------------","获取配置失败");
            return;
        }
        Log.d("--------------",gameStart.uiconf);
        try {
            // Expected shape: [{"key":"packagestate","val":"1"}], which yields {packagestate=1},
            // so getPackageState() returns 1; a repeated key keeps its last val.
            JSONArray jsonArr = new JSONArray(gameStart.uiconf);
            if(jsonArr.length() >0){
                packageConf = new HashMap<String, String>();
                for(int i =0;i<jsonArr.length();i++){
                    JSONObject obj = jsonArr.getJSONObject(i);
                    String key = obj.getString("key");
                    String val = obj.getString("val");
                    packageConf.put(key,val);
                }
            }else{
                packageConf = null;
            }
        }catch(Exception e){
            e.printStackTrace();
            packageConf = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Bits for red, green, blue, alpha, depth and stencil: RGB565 with no alpha, a 16-bit
    	// depth buffer and an 8-bit stencil buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
        return glSurfaceView;
    }
    public static int paySends(int Type,int num){
        Log.d("pppppp","paySends toast end");
        Message msg = new Message();
        // Type becomes the message code, so only values matching a case in handleMessage (for
        // example HANDLE_EXIT) do anything.
        msg.what = Type;
        msg.arg1 = num;
        actInstance.mHandler.sendMessage(msg);
        return 0;
    }
    public static void showTips(String msg){
        Log.d("pppppp","paySends toast end");

        Message msgs = new Message();
        msgs.what = HANDLE_SHOWTIP;
        msgs.obj = msg;
        actInstance.mHandler.sendMessage(msgs);
    }
    public static Object rtnActivity(){
        Log.d("pppppp","return activity");
        return actInstance;
    }
    public static String getKey(){
        return SignString;
    }
    public static int getSound(){
        return 1;
    }
    public static void exitGame(){
        Log.d("pppppp","exitGame toast end");
        Message msgs = new Message();
        msgs.what = HANDLE_EXIT;
        actInstance.mHandler.sendMessage(msgs);
    }

    public static int getPackageState(){
        if(packageConf == null){
            return 0;
        }else{
            String val = packageConf.get("packagestate");
            if(TextUtils.isEmpty(val)){
                return 0;
            }
            // A non-numeric val makes Integer.valueOf throw NumberFormatException, which is not
            // caught here.
            return Integer.valueOf(val);
        }
    }
    public static int getRedPackageStar(){
        if(packageConf == null){
            return 0;
        }else{
            String val = packageConf.get("redpackage");
            if(TextUtils.isEmpty(val)){
                return 0;
            }
            return Integer.valueOf(val);
        }
    }
    /**
     * The no-arg Handler binds to the looper of the thread constructing the activity, so toasts
     * and finish run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_ONLINE:
                    Log.d("pppppppp", "shwo dailog");
                    break;
                case HANDLE_ONLINE_CHECK:
                    Log.d("CMGECALLBACK", "onlinecheck");
                    break;
                case HANDLE_BUY:
                    Log.d("CMGECALLBACK", "buy");
                    break;
                case HANDLE_EXIT:
                    // The native side is notified before finish, while the activity still exists.
                    nativeOnExit();
                    actInstance.finish();
                    break;

                case HANDLE_SHOWTIP:
                	Toast.makeText(actInstance,(String )msg.obj,Toast.LENGTH_LONG).show();
                	break;
                default:
                    break;
            }
        }
    };
}
