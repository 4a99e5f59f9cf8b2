package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK's old-API error (the SDK is not served to this build). */
public class VivoAdError {
    private final int mCode;
    private final String mMsg;

    public VivoAdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    @Override
    public String toString() {
        return "VivoAdError{code=" + mCode + ", msg=" + mMsg + "}";
    }
}
