/*
 * Tests the ad settings screen against the SettingSp store. Sure saves only the filled fields
 * after checking the time fields, and a bad time saves nothing. The orientation radio buttons
 * write at once, without Sure. Recover writes the default values and refreshes the hints.
 * Reopening the screen reads the stored values back into hints and radio buttons.
 */
package com.vivo.mobilead.vivodemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;

import com.rise.zqqw.vivo.R;
import com.vivo.mobilead.vivodemo.util.SettingSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The ad settings screen: saves, refuses a bad number, restores the defaults. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationActivityTest {
    /**
     * SettingSp is a shared singleton, so writes made by the screen are visible here directly.
     */
    private final SettingSp sp = SettingSp.getInstance();

    /**
     * Builds a fresh screen through the full lifecycle, so it reads the current stored values.
     */
    private ConfigurationActivity open() {
        return Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
    }

    private static void type(ConfigurationActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void sureSavesTheFilledFieldsAndTheHintsShowThem() {
        ConfigurationActivity a = open();
        type(a, R.id.et_video_id, "v42");
        type(a, R.id.et_banner_ad_time, "20");
        a.findViewById(R.id.btn_sure).performClick();
        assertEquals("已修改配置！重启生效", ShadowToast.getTextOfLatestToast());
        assertEquals("v42", sp.getStringValue("video_position_id"));
        assertEquals(20, sp.getInt("banner_ad_time", 15));
        // An empty field is not written, so media_id keeps its empty value.
        assertEquals("", sp.getStringValue("media_id"));
        a.findViewById(R.id.rbt_openLandscape).performClick();
        // The landscape button stores 2 as soon as it is clicked.
        assertEquals(2, sp.getInt("hot_splash", 1));

        a = open();
        // The hint shows the stored id after the fixed label.
        assertEquals("配置激励视频广告位：v42", ((EditText) a.findViewById(R.id.et_video_id)).getHint().toString());
        assertTrue(((RadioButton) a.findViewById(R.id.rbt_openLandscape)).isChecked());
    }

    @Test
    public void aBadTimeSavesNothing() {
        ConfigurationActivity a = open();
        type(a, R.id.et_media_id, "m1");
        // "3s" is not an integer, so the time check fails.
        type(a, R.id.et_splash_ad_time, "3s");
        a.findViewById(R.id.btn_sure).performClick();
        assertEquals("请检查开屏时间或者Banner时间", ShadowToast.getTextOfLatestToast());
        // The valid media id typed alongside the bad time is not saved either, so all checks run
        // before any write.
        assertEquals("", sp.getStringValue("media_id"));
    }

    @Test
    public void recoverWritesTheDefaults() {
        sp.setStringValue("video_position_id", "v42");
        sp.setIntValue("banner_ad_time", 20);
        ConfigurationActivity a = open();
        a.findViewById(R.id.btn_recover).performClick();
        assertEquals("YOUR_VIDEO_POSITION_ID", sp.getStringValue("video_position_id"));
        assertEquals(15, sp.getInt("banner_ad_time", 0));
        // Recover writes 1 for hot_splash, which matches the portrait button checked below.
        assertEquals(1, sp.getInt("hot_splash", -1));
        // The hint on the same open screen already shows the restored value, with no reopen
        // needed.
        assertEquals("配置激励视频广告位：YOUR_VIDEO_POSITION_ID", ((EditText) a.findViewById(R.id.et_video_id)).getHint().toString());
        assertTrue(((RadioButton) a.findViewById(R.id.rbt_openPortrait)).isChecked());
    }
}
