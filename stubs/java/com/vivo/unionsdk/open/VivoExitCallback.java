package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's exit callback (the SDK is not served to this build). */
public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
