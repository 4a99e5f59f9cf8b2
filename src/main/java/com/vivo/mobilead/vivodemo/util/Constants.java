/*
 * Holds the key names for the demo's ad configuration entries, an intent extra key, and the
 * default value used for each setting. All members are constant fields declared in nested
 * interfaces, so they need no instance. Code reading a configuration entry can pair a ConfigureKey
 * name with the DefaultConfigValue field of the same name as its fallback.
 */
package com.vivo.mobilead.vivodemo.util;

public final class Constants {

    /**
     * Fields declared in an interface are implicitly public static final, so each one here is a
     * compile-time constant key.
     */
    public interface ConfigureKey {
        String SERVER_URL = "server_url";
        String SPLASH_POSITION_ID = "splash_position_id";
        String SPLASH_AD_TIME = "splash_ad_time";
        String VIDEO_POSITION_ID = "video_position_id";
        String VIDEO_INTERSTITIAL_POSITION_ID = "interstitial_video_position_id";
        String BANNER_POSITION_ID = "banner_position_id";
        String INTERSTITIAL_POSITION_ID = "interstitial_position_id";
        String NATIVE_POSITION_ID = "native_position_id";
        String NATIVE_STREAM_POSITION_ID = "native_stream_position_id";
        String MEDIA_ID = "media_id";
        String HOT_SPLASH = "hot_splash";
        String APP_TITLE = "app_title";
        String APP_DESC = "app_desc";
        String FLOAT_ICON = "float_icon";
        String BANNER_AD_TIME = "banner_ad_time";
    }

    public interface IntentKey {
        String POSITION_ID = "position_id";
    }

    /**
     * Most fields reuse a ConfigureKey name. The native express ids have no matching key here, and
     * HOT_SPLASH, SPLASH_AD_TIME and BANNER_AD_TIME are ints rather than strings.
     */
    public interface DefaultConfigValue {
        String SERVER_URL = "";

        String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";
        int SPLASH_AD_TIME = 3;
        int HOT_SPLASH = 0x0001;
        String APP_TITLE = "最强棋王";
        String APP_DESC = "";
        String VIDEO_POSITION_ID = "YOUR_VIDEO_POSITION_ID";
        /**
         * This default is the same string as INTERSTITIAL_POSITION_ID, so the two interstitial
         * settings cannot be told apart by their default value alone.
         */
        String VIDEO_INTERSTITIAL_POSITION_ID = "YOUR_INTERSTITIAL_POSITION_ID";
        String BANNER_POSITION_ID = "YOUR_BANNER_POSITION_ID";
        String INTERSTITIAL_POSITION_ID = "YOUR_INTERSTITIAL_POSITION_ID";
        /**
         * These six native express ids and NATIVE_STREAM_POSITION_ID all hold one identical
         * string.
         */
        String NATIVE_EXPRESS_MATERIAL_LEFT_ID = "YOUR_NATIVE_POSITION_ID";
        String NATIVE_EXPRESS_MATERIAL_RIGHT_ID = "YOUR_NATIVE_POSITION_ID";
        String NATIVE_EXPRESS_MATERIAL_BOTTOM_ID = "YOUR_NATIVE_POSITION_ID";
        String NATIVE_EXPRESS_MATERIAL_TOP_ID = "YOUR_NATIVE_POSITION_ID";
        String NATIVE_EXPRESS_MATERIAL_ID = "YOUR_NATIVE_POSITION_ID";
        String NATIVE_EXPRESS_MATERIAL_GROUP_ID = "YOUR_NATIVE_POSITION_ID";
        String NATIVE_STREAM_POSITION_ID = "YOUR_NATIVE_POSITION_ID";
        String MEDIA_ID = "YOUR_MEDIA_ID";
        String FLOAT_ICON = "YOUR_FLOAT_ICON_POSITION_ID";
        int BANNER_AD_TIME = 15; //banner广告的轮播时间
    }
}
