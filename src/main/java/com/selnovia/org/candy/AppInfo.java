/*
 * Serves a fixed app id, name and channel from static fields through getters; setAppInfo accepts
 * values but changes none of them.
 */
package com.selnovia.org.candy;

import android.content.Context;

public class AppInfo {

	private static final String APPINFO = "appinfo";
	
	private static int APPID = 174609;
	private static String APPNAME = "quanminhuanlexiangqi";
	private static String APPCHANNEL = "appchannel";
	
	public static void setAppInfo(Context context, int appid, String appname, String appchannel){
	}
	
	public static int getAppId(){
		return APPID;
	}
	
	public static String getAppName(){
		return APPNAME;
	}
	
	public static String getAppChannel(){
		return APPCHANNEL;
	}

}
