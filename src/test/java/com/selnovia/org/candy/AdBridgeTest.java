/*
 * Drives Candy's static ad entry points as the native game would call them, with AppHarness
 * standing in for the native side. AppHarness.startCandy creates the activity that these statics
 * act on, and idle runs the posts they queue. Each test clears the native log first, so the log
 * compared at the end holds only the callbacks of the calls under test. The tests cover
 * reward-video callbacks and diamond grants, a failed video load, banner placement, and the native
 * ad container.
 */
package com.selnovia.org.candy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.View;
import android.widget.TextView;

import com.example.wuziqi1.MainActivity;
import com.mireto.Util.SysUtil;
import com.rise.zqqw.vivo.AppHarness;
import com.rise.zqqw.vivo.R;
import com.vivo.mobilead.vivodemo.util.SettingSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The native game's ad calls on Candy and the reward dispatch of AppHelper. */
@RunWith(RobolectricTestRunner.class)
public class AdBridgeTest {

    @Test
    public void nativeVideoCallsSendTheirIdsToNative() throws Exception {
        // Candy must be started first because the statics act on the running instance.
        AppHarness.startCandy();
        AppHarness.clearNativeLog();
        Candy.showVideoReward("HongBaoReward", 17);
        // Each call is idled on its own so its callback lands in the log before the next request
        // starts.
        AppHarness.idle();
        Candy.showAdNormal(ADUtil.XQ_5KZS);
        AppHarness.idle();
        Candy.showAdNormal(ADUtil.WZQ_ZT);
        AppHarness.idle();
        // The log has only two lines for three calls. The reward call reports its own id 17,
        // showAdNormal with XQ_5KZS reports id 99, and WZQ_ZT reports nothing.
        assertEquals("showVideoSuccess 17\nshowVideoSuccess 99\n", AppHarness.nativeLog());
    }

    @Test
    public void rewardVideoGivesDiamondsByIdOnceToTheWaitingView() throws Exception {
        Candy candy = AppHarness.startCandy();
        MainActivity view = new MainActivity(candy);
        view.show();
        TextView label = view.findViewById(R.id.text_zhuanshi2);
        AppHarness.clearNativeLog();
        // Each pair is a video id and the diamonds it should add. The id -1 is expected to add 0.
        int[][] idAndGift = {{ADUtil.Video_GameWZQCoinLow5, 5}, {ADUtil.Video_GameWZQCoinLow10, 10},
                {ADUtil.Video_GameWZQDBCoin, 5}, {-1, 0}};
        for (int[] c : idAndGift) {
            int before = SysUtil.nativeGetDiamondNum();
            ADUtil.showVideoReward(candy, view, ADUtil.WZQ_10KZS, c[0]);
            AppHarness.idle();
            // The grant is checked as a difference from the count read just before the call, so
            // diamonds left from earlier iterations do not matter. For example, with 30 diamonds
            // beforehand, Video_GameWZQCoinLow10 should leave 40.
            assertEquals(before + c[1], SysUtil.nativeGetDiamondNum());
            // The label must show the new total after each call, including the -1 case, where it
            // keeps the unchanged count.
            assertEquals("" + (before + c[1]), label.getText().toString());
        }
        // split drops trailing empty strings, so "a\nb\nc\n" gives 3. Three lines for four calls
        // means the -1 id sends nothing to native.
        assertEquals(3, AppHarness.nativeLog().split("\n").length);
    }

    @Test
    public void aVideoThatFailsToLoadGivesNothing() throws Exception {
        AppHarness.startCandy();
        // A blank position id makes the video request fail, which is the path under test.
        SettingSp.getInstance().setStringValue("video_position_id", " ");
        AppHarness.clearNativeLog();
        Candy.showVideoReward("HongBaoReward", 17);
        AppHarness.idle();
        assertEquals("广告请求失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppHarness.nativeLog());
    }

    @Test
    public void everySecondBannerCallPutsANewBannerInTheContainer() {
        Candy candy = AppHarness.startCandy();
        Candy.showAdYuanSheng("GameBanner", 0, 0, 100, 100);
        AppHarness.idle();
        // The first call adds no view.
        assertEquals(0, candy.mAdContainer.getChildCount());
        Candy.showAdYuanSheng("GameBanner", 0, 0, 100, 100);
        AppHarness.idle();
        assertEquals(1, candy.mAdContainer.getChildCount());
        View first = candy.mAdContainer.getChildAt(0);
        Candy.showAdYuanSheng("GameBanner", 0, 0, 100, 100);
        Candy.showAdYuanSheng("GameBanner", 0, 0, 100, 100);
        AppHarness.idle();
        // After the third and fourth calls the container still holds one child, but that child is
        // a different view, so the new banner replaces the old one instead of stacking.
        assertEquals(1, candy.mAdContainer.getChildCount());
        assertNotSame(first, candy.mAdContainer.getChildAt(0));
    }

    @Test
    public void nativeAdLandsInItsContainerUntilClosed() {
        Candy candy = AppHarness.startCandy();
        Candy.getNativeAd();
        AppHarness.idle();
        assertEquals(1, candy.nativeContainer.getChildCount());
        Candy.closeNativeAd();
        AppHarness.idle();
        assertEquals(0, candy.nativeContainer.getChildCount());
    }
}
