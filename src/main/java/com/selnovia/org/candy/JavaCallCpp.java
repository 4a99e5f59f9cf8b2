/*
 * Declares static native methods that Java code calls to notify the native game layer, such as
 * ExitGame from ExitLayout.
 */
package com.selnovia.org.candy;

public class JavaCallCpp {
    public static native void ExitGame();
    public static native void PayScucess();
    public static native void PayFailed();
    public static native void cancleMonthSuccess(int code);
    public static native void showVideoSuccess(int code);
    public static native void showVideoFail(int code);
}
