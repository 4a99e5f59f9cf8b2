/*
 * Static helpers for ad placement, reward requests and screen metrics. Sizes are scaled against a
 * 1080 x 2340 pixel reference. Reward and fullscreen video requests are handed to AppHelper, which
 * keeps the video id and target BaseLayout until the ad closes. The height helpers combine
 * DisplayMetrics with system dimension resources to work out the bottom bar height and to watch
 * whether the navigation bar shows. The key strings and video ids here are the shared vocabulary
 * that AppHelper matches on.
 */
package com.selnovia.org.candy;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.wuziqi1.BaseLayout;
import com.rise.zqqw.vivo.R;

import java.lang.reflect.Method;

public class ADUtil {
	/**
	 * Ratio of the default display height to the 2340 px reference; a 1170 px tall display gives
	 * 0.5.
	 */
	public static float getRelscaleH(Activity actInstance)
	{
		Display display = actInstance.getWindowManager().getDefaultDisplay();
		int dheight = display.getHeight();
		return dheight/2340.0f;
	}

	/**
	 * Ratio of the default display width to the 1080 px reference; a 720 px wide display gives
	 * about 0.667.
	 */
	public static float getRelscaleW(Activity actInstance)
	{
		Display display = actInstance.getWindowManager().getDefaultDisplay();
		int dwidth = display.getWidth();
		return dwidth/1080.0f;
	}


	private static final String ADTAG = "ADUtil";
	/**
	 * Ad keys are compared with equals, so callers must pass these exact strings.
	 */
	public static String GameYuanShengAd = "GameYuanShengAd";
	public static String GameBanner1 = "GameBanner";
	/**
	 * Holds the single test banner; each showTestBanner clears and replaces it.
	 */
	private static RelativeLayout mAdContainer = null;
	/**
	 * Runs on the UI thread and derives the reference scale factors from the current display
	 * metrics, then records the key and logs the requested position, with y scaled by scaleH.
	 */
	public static void showAdYuanSheng(final Activity actInstance, final String key,final int posx, final int posy, final int width, final int height)
	{
		actInstance.runOnUiThread(new Runnable()
		{
			public void run()
			{
				DisplayMetrics dm = new DisplayMetrics();
				@SuppressWarnings("deprecation")
				Display display = actInstance.getWindowManager().getDefaultDisplay();
				display.getMetrics(dm);
				int dheight = dm.heightPixels;
				int dwidth = dm.widthPixels;

				int posy1 = posy;
				int bottomH = ADUtil.getBottomStatusHeight(actInstance);
				float scaleH = dheight/2340.0f;
				float scaleW = dwidth/1080.0f;

				// The banner key keeps y unscaled and moves it down by the bottom bar; posy 100
				// with a 126 px bar gives posy1 = 226.
				if(key.equals(GameBanner1)){
					scaleH = 1.0f;
					posy1+=bottomH;

				}
				ADUtil.addAdReord(actInstance,key);
				Log.i(ADTAG, "ADUtil openAdYuanSheng is " + key+" x:"+posx +" y:"+posy*scaleH+" width:"+width+" height:"+height);
			}
		});
	}

	/**
	 * Builds a RelativeLayout whose ImageView fills it with a stretched drawable, then adds it
	 * over the activity content at width x height, offset by margins posx and posy.
	 */
	static private void showTestBanner(final Activity actInstance,final int posx, final int posy, final int width, final int height)
	{
		// Clears the previous container first so repeated calls do not stack banners.
		if(mAdContainer != null){
			mAdContainer.removeAllViews();
			mAdContainer = null;
		}
		Log.d(ADTAG, "showTestBanner pos:" + posx + " posy:" + posy + " width:" + width + " height:" + height);
		mAdContainer = new RelativeLayout(actInstance);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		ImageView image = new ImageView(actInstance);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageResource(R.drawable.isbn);
		mAdContainer.addView(image, layoutParams);
		RelativeLayout.LayoutParams layoutParamsContainer = new RelativeLayout.LayoutParams(width, height);
		layoutParamsContainer.setMargins(posx, posy, posx+width, posy+height);
		actInstance.addContentView(mAdContainer, layoutParamsContainer);

	}

    public static void unshowAdYuanSheng(final Activity actInstance,final String key)
	{

	}

	/**
	 * Starts the rewarded-video chain: AppHelper.playVideo stores the id and layout and asks Candy
	 * for the video, and AppHelper.rewardVideoClose later grants the reward that matches the id.
	 */
	public static void showVideoReward(final Activity act, final BaseLayout actInstance, final String str, final int videoid)
	{
	   System.out.println("=== showVideoReward === ");

		// Stores the video id on the app before playback; AppHelper keeps it for the reward.
		Candy.app.adIndex=videoid;
				AppHelper.playVideo(videoid,actInstance);
	}
	/**
	 * Ad keys for showAdNormal; only WZQ_5KZS triggers anything there.
	 */
	public static String WZQ_ZT = "WZQ_ZT";
	public static String WZQ_5KZS = "WZQ_5KZS";
	public static String WZQ_JS = "WZQ_JS";
	public static String WZQ_10KZS = "WZQ_10KZS";
	public static String WZQ_SBJL = "WZQ_SBJL";
	public static String XQ_5KZS = "XQ_5KZS";
	public static String WZQNewGame = "WZQNewGame";
    public static void showAdNormal(final Activity act, final BaseLayout actInstance, final String key)
	{
		// WZQ_5KZS plays the fullscreen video with id 100, for which AppHelper.fullVideoClose
		// later grants 5 diamonds; every other key does nothing.
		if(key.equals(WZQ_5KZS)){
			//五子棋5颗钻石全屏视频
			AppHelper.playFullVideo(Video_WZQFullADCoin,actInstance);
		}

	}

	/**
	 * Reward ids matched in AppHelper.rewardVideoClose: 14 and 16 grant 5 diamonds and 15 grants
	 * 10. 99 and 100 are the fullscreen ids read by fullVideoClose.
	 */
	public static int    Video_GameWZQCoinLow5 = 14;
	public static int    Video_GameWZQCoinLow10 = 15;
	public static int    Video_GameWZQDBCoin = 16;
	public static int    Video_GameShowCYCAD = 17;
	public static int     Video_FullADCoin = 99;
	public static int Video_WZQFullADCoin = 100;
	public static void addAdReord(final Activity actInstance,final String key)
	{

	}

	public static String HongBaoReward = "HongBaoReward";
	public static String HongBaoReward2 = "HongBaoReward2";
	/**
	 * Holds the same text as WZQ_JS, so equals cannot tell the two keys apart.
	 */
	public static String HongBaoFullAD = "WZQ_JS";
	public static  int BannerHeight = 200;

	public static void showBanner(final Activity actInstance,final String key,final int type)
	{

		actInstance.runOnUiThread(new Runnable()
		{
			public void run()
			{



			}
		});
	}

	public static void unshowBanner(final Activity actInstance,final String key)
	{

	}

	/**
	 * Full physical height minus app-area height. Example: 2340 real and 2214 usable gives 126. If
	 * reflection fails getDpi returns 0, making the result negative.
	 */
	static public int getBottomStatusHeight(Activity actInstance){
		int totalHeight = getDpi(actInstance);
		int contentHeight = getScreenHeight(actInstance);
		return totalHeight - contentHeight;
	}

	/**
	 * Returns the real display height in pixels, not a density. getRealMetrics is invoked through
	 * reflection; on any exception the trace is printed and 0 is returned.
	 */
	public static int getDpi(Context context){
		int dpi = 0;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		@SuppressWarnings({ "rawtypes", "unchecked" })
		Class c;
		try {
			c = Class.forName("android.view.Display");
			@SuppressWarnings("unchecked")
			Method method = c.getMethod("getRealMetrics",DisplayMetrics.class);
			method.invoke(display, displayMetrics);
			dpi=displayMetrics.heightPixels;
		}catch(Exception e){
			e.printStackTrace();
		}
		return  dpi;
	}

	/**
	 * Height the app's resources report, which can leave out system bars, unlike getDpi.
	 */
	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

    /**
     * Reads the platform "status_bar_height" dimension through Candy's resources; returns 0 if
     * lookup fails. Candy.getInstance() must already be set.
     */
    public static int getStatusBarHeight() {

        int height = 0;
        try {

            Resources resources = Candy.getInstance().getResources();
            int resourceId = resources.getIdentifier("status_bar_height",
                    "dimen", "android");
            height = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    //获取底部导航栏的高度
    private static int getNavigationBarHeight() {
        // Reads the platform "navigation_bar_height" dimension, a configured size that does not
        // change with whether the bar is showing; 0 on failure.
        int height = 0;
        try {
            Resources resources = Candy.getInstance().getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            height = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    //获取屏幕的高
    public static int getHeight() {
		// Adds both bar sizes to the reported height; 2214 + 72 + 126 gives 2412.
		DisplayMetrics dm=new DisplayMetrics();
		WindowManager windowManager=(WindowManager) Candy.getInstance().getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
        return (dm.heightPixels + getStatusBarHeight() + getNavigationBarHeight());
    }

    //获取屏幕的真实高度
    public static int getRealHeight() {
        // On API 17 and later, getRealMetrics includes the system bars; earlier versions fall back
        // to getMetrics.
        WindowManager windowManager = (WindowManager)Candy.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(dm);
        } else {
        	
            display.getMetrics(dm);
        }
        return dm.heightPixels;
    }

    /**
     * Attaches a layout listener only when real and computed heights differ, taken here to mean a
     * virtual navigation bar. It returns false whether or not a listener was added.
     */
    public static boolean setNavigationListener(final View rootView) {
        if (rootView == null) {
            return false;
        }
        if (getRealHeight() != getHeight()) {
			//有虚拟导航栏，监听导航栏显示隐藏状态
            rootView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                // Starts at 0, so the first layout with a non-zero height always
                                // logs.
                                int rootViewHeight;

                                @Override
                                public void onGlobalLayout() {
                                    int viewHeight = rootView.getHeight();
                                    if (rootViewHeight != viewHeight) {
                                        rootViewHeight = viewHeight;
                                        // A root view as tall as the real display is treated as
                                        // the navigation bar being hidden.
                                        if (viewHeight == getRealHeight()) {
											//虚拟导航条被隐藏
                                            Log.i("dispatchTouchEvent","显示");
                                        } else {
											//虚拟导航条显示了
                                            Log.i("dispatchTouchEvent","隐藏");
                                        }
                                    }
                                }
                            });
        }
        return false;
    }

	/**
	 * Forwards both strings unchanged to Candy.getRadPaper.
	 */
	public static void getRadPaper(final String key,
						 final String str) {
		Candy.getRadPaper(key,str);
	}

	public interface NavigationListener {
        void show();

        void hide();
    }
}
