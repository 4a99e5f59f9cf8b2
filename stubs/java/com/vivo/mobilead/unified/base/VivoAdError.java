package com.vivo.mobilead.unified.base;

/** Stand-in for the vivo ad SDK's unified error (the SDK is not served to this build). */
public class VivoAdError {
    private final int mCode;
    private final String mMsg;

    public VivoAdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    /** The failure every stand-in ad gives for a blank position id. */
    public static VivoAdError emptyPositionId() {
        return new VivoAdError(402, "empty position id");
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    @Override
    public String toString() {
        return "VivoAdError{code=" + mCode + ", msg=" + mMsg + "}";
    }
}
