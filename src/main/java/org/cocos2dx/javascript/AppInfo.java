/*
 * Supplies fixed app identity values held in static fields through static getters; setAppInfo
 * ignores its arguments, so nothing shown changes these values at runtime.
 */
package org.cocos2dx.javascript;

import android.content.Context;

public class AppInfo {
    private static final String APPINFO="appinfo";
    private static int APPID=30560257;
    private static String APPNAME="caigedaji001";
    private static String APPCHANNEL="appchannel";

    // 参数已固定，此方法不做任何处理
    public static void setAppInfo(Context context,int appid,String appname,String channel)
    {
    }
    /**
     * Returns the static initializer's value, since setAppInfo never writes it.
     */
    public static int getAppId()
    {
       return APPID;
    }
    public static String getAppName()
    {
        return APPNAME;
    }
    public static String getAppChannel()
    {
        return APPCHANNEL;
    }
}
