/*
 * Tests gameStart's static bridge. start writes the JSON conf into the static uiconf before
 * building the activity, and the static getters then read values parsed from it. The parsed result
 * sits in the static packageConf, so it carries over from one start call to the next. That is why
 * the steps in parseConfCases depend on their order.
 */
package com.wf.org.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.rise.zqqw.vivo.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** gameStart's bridge: the native side sets uiconf, then the activity is created. */
@RunWith(RobolectricTestRunner.class)
public class gameStartTest {

    /**
     * Setting uiconf must come before setup; the getters are read only after the activity has been
     * built.
     */
    private static gameStart start(String conf) {
        gameStart.uiconf = conf;
        return Robolectric.buildActivity(gameStart.class).setup().get();
    }

    @Test
    public void bridgeReadsTheConfShowsTipsPaysAndExits() throws Exception {
        // The entry packagestate 1 gives getPackageState 1, and redpackage 3 gives
        // getRedPackageStar 3. rtnActivity returns the very activity just built.
        gameStart game = start("[{\"key\":\"packagestate\",\"val\":\"1\"},{\"key\":\"redpackage\",\"val\":\"3\"}]");
        assertEquals(1, gameStart.getPackageState());
        assertEquals(3, gameStart.getRedPackageStar());
        assertSame(game, gameStart.rtnActivity());

        gameStart.showTips("tip");
        AppHarness.idle();
        assertEquals("tip", ShadowToast.getTextOfLatestToast());
        // paySends returns 0 at once. Only after idling is "buy" found as the first CMGECALLBACK
        // log.
        assertEquals(0, gameStart.paySends(1012, 1));
        AppHarness.idle();
        assertEquals("buy", ShadowLog.getLogsForTag("CMGECALLBACK").get(0).msg);

        // The native log is cleared first, so the check sees exactly the one nativeOnExit line
        // from exitGame.
        AppHarness.clearNativeLog();
        gameStart.exitGame();
        AppHarness.idle();
        assertEquals("nativeOnExit\n", AppHarness.nativeLog());
        assertTrue(game.isFinishing());
    }

    /** A duplicate key keeps the last value; a missing key gives 0; an empty conf keeps the last
     *  parse; an empty array or a bad entry clears it. */
    @Test
    public void parseConfCases() {
        start("[{\"key\":\"packagestate\",\"val\":\"2\"},{\"key\":\"packagestate\",\"val\":\"5\"}]");
        assertEquals(5, gameStart.getPackageState());
        assertEquals(0, gameStart.getRedPackageStar());
        // Worked case: after the 2-then-5 conf, an empty conf still reads 5.
        start("");
        assertEquals(5, gameStart.getPackageState());
        start("[]");
        assertNull(gameStart.packageConf);
        start("[{\"key\":\"redpackage\",\"val\":\"4\"}]");
        assertEquals(4, gameStart.getRedPackageStar());
        // An entry without val counts as bad, the same as text that isn't JSON.
        start("[{\"key\":\"redpackage\"}]");
        assertNull(gameStart.packageConf);
        start("{not json");
        assertNull(gameStart.packageConf);
    }
}
