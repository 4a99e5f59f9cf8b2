package com.vivo.mobilead.util;

/** Stand-in for the vivo ad SDK's log switch (the SDK is not served to this build). */
public class VOpenLog {
    public static boolean enabled = true;

    public static void setEnableLog(boolean enable) {
        enabled = enable;
    }
}
