/*
 * Supplies the splash and banner ad position ids through one shared instance. Each id is read from
 * SettingSp when asked, so a newly stored id takes effect on the next call, and the built-in
 * default applies while none is stored.
 */
package com.vivo.mobilead.vivodemo.util;

import com.vivo.mobilead.vivodemo.util.Constants.ConfigureKey;
import com.vivo.mobilead.vivodemo.util.Constants.DefaultConfigValue;

/**
 * The ad position ids in use: the stored ones, else the defaults.
 */
public class FileUtil {
    private static final FileUtil INSTANCE = new FileUtil();

    public static FileUtil from() {
        return INSTANCE;
    }

    public String getSplashId() {
        return SettingSp.getInstance().getStringValue(ConfigureKey.SPLASH_POSITION_ID, DefaultConfigValue.SPLASH_POSITION_ID);
    }

    public String getBannerId() {
        return SettingSp.getInstance().getStringValue(ConfigureKey.BANNER_POSITION_ID, DefaultConfigValue.BANNER_POSITION_ID);
    }
}
