package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's real-name fill-in callback (the SDK is not served to this build). */
public interface FillRealNameCallback {
    void onRealNameStatus(int status);
}
