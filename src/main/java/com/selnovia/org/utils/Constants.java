/*
 * Shared string constants for an app id and four position ids (splash, banner, interstitial video,
 * reward video), read by code elsewhere.
 */
package com.selnovia.org.utils;

public final class Constants {

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
    public static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
    public static final String INTERSTITIAL_VIDEO_POS_ID = "YOUR_INTERSTITIAL_VIDEO_POS_ID";
    public static final String REWARD_VIDEO_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";
}
