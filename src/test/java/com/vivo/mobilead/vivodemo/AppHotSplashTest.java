package com.vivo.mobilead.vivodemo;

import static org.junit.Assert.assertEquals;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.vivodemo.util.SettingSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App.onCreate enables the hot splash once with the stored policy, then turns it off. */
@RunWith(RobolectricTestRunner.class)
public class AppHotSplashTest {

    @Test
    public void hotSplashIsEnabledOnceWithTheDefaultPolicy() {
        // App.onCreate has already run: the hot splash took the stored policy 1, and the stored
        // value was then set to -1 so it is not enabled again.
        assertEquals(1, VivoAdManager.getInstance().getHotSplashPolicy());
        assertEquals(-1, SettingSp.getInstance().getInt("hot_splash", 1));
    }
}
