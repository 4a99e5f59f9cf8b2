/*
 * Drives the demo ad screens and helper classes against the test ad stack, reading results from
 * toasts, container views and logs. Some tests build a screen through Robolectric; others start
 * Candy and use a helper object created with new. The banner test shows that such helpers place
 * their views in Candy's containers.
 */
package com.vivo.mobilead.vivodemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.rise.zqqw.vivo.AppHarness;
import com.rise.zqqw.vivo.R;
import com.selnovia.org.candy.Candy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The demo ad screens and the float icon. */
@RunWith(RobolectricTestRunner.class)
public class AdDemoScreensTest {

    @Test
    public void bannerScreenLoadsThenShowsTheBanner() {
        BannerActivity a = Robolectric.buildActivity(BannerActivity.class).setup().get();
        FrameLayout top = a.findViewById(R.id.fl_container_top);
        a.findViewById(R.id.btn_load_top).performClick();
        AppHarness.idle();
        assertEquals("Banner准备就绪", ShadowToast.getTextOfLatestToast());
        // Loading alone keeps the top container hidden; only the show button makes it visible.
        assertEquals(View.GONE, top.getVisibility());
        a.findViewById(R.id.btn_show_top).performClick();
        assertEquals(View.VISIBLE, top.getVisibility());
        // The container holds a wrapper FrameLayout, and the banner is that wrapper's single
        // child.
        assertEquals(1, ((FrameLayout) top.getChildAt(0)).getChildCount());
    }

    @Test
    public void rewardVideoScreenLoadsThenPlaysToTheEnd() {
        UnifiedRewardVideoActivity a = Robolectric.buildActivity(UnifiedRewardVideoActivity.class).setup().get();
        a.findViewById(R.id.btn_load).performClick();
        AppHarness.idle();
        assertEquals("广告加载成功", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btn_show).performClick();
        AppHarness.idle();
        // The completion toast was shown at some point during playback, while the close toast is
        // the last one.
        assertTrue(ShadowToast.showedToast("视频播放完成"));
        assertEquals("广告被关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void floatIconLoadsAndShows() {
        AppHarness.startCandy();
        // The helper is made with new, not built as an activity, after Candy has been started.
        new UnifiedFloatIconActivity().requestFloatIcon();
        AppHarness.idle();
        assertTrue(ShadowToast.showedToast("广告加载成功"));
        assertEquals("广告曝光", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerHelperDestroysWithItsBannerShown() {
        Candy c = AppHarness.startCandy();
        UnifiedBannerActivity b = new UnifiedBannerActivity();
        b.requestBanner();
        AppHarness.idle();
        // The banner helper puts its view into Candy's ad container.
        assertEquals(1, c.mAdContainer.getChildCount());
        // Destroying the helper removes its banner from Candy's container.
        b.onDestroy();
        assertEquals(0, c.mAdContainer.getChildCount());
    }

    @Test
    public void imageInterstitialLoadsAndShows() {
        AppHarness.startCandy();
        View load = new View(Candy.app);
        // onClick picks its action by view id, so a bare view carrying the load-image id is enough
        // to trigger it.
        load.setId(R.id.btn_load_image);
        new UnifiedInterstitialActivity().onClick(load);
        AppHarness.idle();
        boolean shown = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnifiedInterstitialActivity")) {
            // The flag turns true if any log entry under that tag is onAdShow, whatever order the
            // callbacks came in.
            shown |= item.msg.equals("onAdShow");
        }
        assertTrue(shown);
    }
}
