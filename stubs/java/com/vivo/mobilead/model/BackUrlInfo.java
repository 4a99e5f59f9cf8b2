package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK's back-link info (the SDK is not served to this build). */
public class BackUrlInfo {
    public final String backUrl;
    public final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }
}
