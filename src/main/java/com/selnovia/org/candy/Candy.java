/*
 * Runs the game's main Android activity, which hosts a Cocos2d-x native engine and exposes static
 * entry points that native code calls for payments, ads, toasts, exit and device queries. onCreate
 * stores this instance in static fields (actInstance, STATIC_REF, app), and nearly every static
 * helper dereferences them, so those helpers only work after onCreate has run. Payment requests
 * arrive as integer events through sendEvent into EventHandler, which opens a confirmation dialog.
 * Its buttons send a text message keyed by the goods index and report the outcome back to native
 * code on the GL thread through JavaCallCpp. Ad calls go either to AppHelper or to ad classes
 * created on the UI thread, and the two FrameLayout containers added in xiaomiSDK hold the banner
 * and native ad views.
 */
package com.selnovia.org.candy;

import android.Manifest;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wuziqi1.ClassLayout;
import com.example.wuziqi1.ComputerActivity;
import com.example.wuziqi1.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.mireto.Util.SysUtil;
import com.mireto.Util.UIHandler;
import com.rise.zqqw.vivo.R;
import com.ss.android.common.applog.TeaAgent;
import com.vivo.mobilead.vivodemo.activity.RewardVideoActivity;
import com.vivo.mobilead.vivodemo.activity.UnifiedBannerActivity;
import com.vivo.mobilead.vivodemo.activity.UnifiedInterstitialActivity;
import com.vivo.mobilead.vivodemo.activity.nativeexpress.UnifiedNativeExpressActivity;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.File;
import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Candy extends Cocos2dxActivity{

	static {
        // Loads the native engine library once, when the class is initialized, so it is in place
        // before any JavaCallCpp callback can run.
        System.loadLibrary("cocos2dcpp");
    }


	public static final String APP_ID ="YOUR_APP_ID";
	/**
	 * Milliseconds of the last back press that showed the exit hint; isAppExit uses it for a 2000
	 * ms window. Because it starts at 0, the first press always shows the hint.
	 */
	private static long exitTime = 0;
	/**
	 * Assigned in onCreate; static helpers dereference it and throw NullPointerException if they
	 * are called before that.
	 */
	private static Candy actInstance;
	public SysUtil m_utilSys;
	public static Context STATIC_REF;
	private static LocalActivityManager mLocalActivityManager;
	private static View  lyFirst;
	/**
	 * Indexed by payIndex 0..9 and parallel to goodsRmb; showPayAlert reads both arrays with the
	 * same index, so the two must keep the same length and order.
	 */
	private static  String[] goodsName={"70个钻石","140个钻石","200个钻石","380个钻石","包月180个钻石"
										,"包月330个钻石","包月600个钻石","首充礼包","豪华礼包","超值大礼包"};
	/**
	 * Indexed by cancleIndex minus 4, so cancleIndex 4..6 maps to entries 0..2.
	 */
	private static  String[] monthGoodsName={"包月180个钻石","包月330个钻石","包月600个钻石"};
	private static  int[] goodsRmb={6,10,15,20,10,15,20,2,18,8};
	/**
	 * Holds keys for indices 0..6 only; showPayAlert sends a key only when payIndex is below this
	 * length, so indices 7..9 always take the failure path.
	 */
	private static  String[] goodskey={"xx6db","xx10db","xx15db","xx20db","xx10by","xx15by","xx20by"};
	/**
	 * Parallel to monthGoodsName and uses the same offset of 4.
	 */
	private static  String[] canclegoodskey={"tdxx10by","tdxx15by","tdxx20by"};
	private static String TAG = "______";
	static
	{
		STATIC_REF = null;
	}

	/**
	 * Counts calls to the no-argument showBanner; it resets when it reaches 2, so a banner is
	 * requested on every second call.
	 */
	public int bannerCount = 0;
	public FrameLayout mAdContainer = null;		//banner广告
	public FrameLayout mNativeContainer = null;
	public FrameLayout nativeContainer = null;	//原生广告
	public static RelativeLayout layout = null;
	protected static DisplayImageOptions options;
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	private static final String ADTAG = "AD=========";


	private static int huTuiCount = 0;
	private static boolean[] huTuiTag = null;
	private static int huiTuiShowIndex = 0;
	private static ArrayList<ImageView> imageviewArr = new ArrayList<>();

	/**
	 * Holds the id of the last reward video requested through showVideoReward.
	 */
	public int adIndex = -1;
	private View mHuTuiView = null;
	boolean bolup = false;
	boolean boldown = false;
	int lastX = 0;
	int lastY = 0;

	public int gameWidth = 0;
	public int gameHeight = 0;

	/**
	 * Points to the same instance as actInstance but is assigned in xiaomiSDK; the ad helpers and
	 * showBanner read this field.
	 */
	public static Candy app = null;//游戏的activity

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.v("Candy", "11111111111111111111");
		// Window features have to be requested before the content view exists, and super.onCreate
		// creates it, so these two calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		// From here on both static references point to this instance; getContext and the static
		// helpers rely on them.
		STATIC_REF = this;
		actInstance = this;
		Log.v("Candy", "2222222222");
        m_utilSys = new SysUtil(this);
        m_utilSys.SetHandler(new UIHandler(this));
		m_utilSys.onCreate();
		options = getFileOption();

		AppHelper.initADManager(this);



		Log.v("Candy", "3333333333");

		Log.v("Candy", "4444444444");
		// Runs hosted activities in single-activity mode. activityToView starts activities through
		// it, and onPause and onResume forward lifecycle events to it.
		mLocalActivityManager = new LocalActivityManager(actInstance, true);
		mLocalActivityManager.dispatchCreate(savedInstanceState);
		Log.v("Candy", "555555555");

		ADUtil.setNavigationListener(getWindow().getDecorView());
		// Only the hide-navigation flag is set here; unShowNavigationBar adds the immersive flags
		// on every resume.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		Log.v("Candy", "666666666");

		Log.v("Candy", "777777777");
		// Delays the login call by 2000 ms on a handler tied to the thread running onCreate.
		new Handler().postDelayed(new Runnable(){
			public void run() {
				Log.v("Candy", "999999999");
				//登录
				doOPPOLogin();
			}
		}, 2000);
		Log.v("Candy", "88888888");

		// Comes after super.onCreate because addContentView needs the activity's content to be set
		// up already.
		xiaomiSDK();

	}

	/**
	 * 初始化广告容器
	 */
	private void xiaomiSDK(){

		//获取屏幕宽高
		DisplayMetrics dm = new DisplayMetrics();
		// Fills gameWidth and gameHeight with the display size in pixels.
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		gameWidth = dm.widthPixels;
		gameHeight = dm.heightPixels;

		Log.i("屏幕宽高:",gameWidth+"");
		Log.i("屏幕宽高:",gameHeight+"");


		//请求读取手机状态权限
		this.app = this;
		requestPermission();

		//banner广告容器（底部居中）
		Candy.app.mAdContainer = new FrameLayout(Candy.app);
		// The banner container is full width with wrap-content height, anchored bottom-centre;
		// addContentView layers it above the GL view.
		FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams1.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		Candy.app.addContentView(Candy.app.mAdContainer, layoutParams1);


		//原生广告
		Candy.app.nativeContainer = new FrameLayout(Candy.app);
		FrameLayout.LayoutParams nativeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// The native ad container is centred; closeNativeAd empties it by removing its children.
		nativeParams.gravity = Gravity.CENTER;
		Candy.app.addContentView(Candy.app.nativeContainer, nativeParams);

	}


	/**
	 * Reads the MAC address from the current Wi-Fi connection info and returns null if any step
	 * throws. A null WifiManager makes the isWifiEnabled call throw, and the catch turns that into
	 * a null result.
	 */
	public String getMacAddress(){
		String result = null;
		try {
			WifiManager wifi = (WifiManager) getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = (null == wifi ? null : wifi.getConnectionInfo());
			// When Wi-Fi is off it is switched on and straight back off. The info used below was
			// read before this toggle.
			if (!wifi.isWifiEnabled()) {
				wifi.setWifiEnabled(true);
				wifi.setWifiEnabled(false);
			}
			if (null != info) {
				result = info.getMacAddress();
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the ANDROID_ID setting and falls back to getMacAddress when it is null; any exception
	 * is printed and swallowed.
	 */
	public void onSetAccount(){
		try {
			String android_id = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
			if(android_id == null)
			{
				android_id = getMacAddress();
			}
		}
		catch    ( Exception e) {
			e.printStackTrace();
		}
		return;
	}


	/**
	 * Returns the manifest meta-data string stored under the given key. It returns
	 * "defaultchannel" when the value is null or empty, or when the lookup throws, for example on
	 * a null metaData bundle.
	 */
	private   String  getMetaVal(String webSite){

		String channelName="defaultchannel";
		try {
			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			 channelName = appInfo.metaData.getString(webSite);
			 if(channelName!=null&&!channelName.equals("")&&channelName!="")
			 {
		     return   channelName;
			 }
			 else
			 {
				return "defaultchannel";
		     }

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "defaultchannel";
	}

	public void unShowNavigationBar(){
		// 查看当前手机sdk版本
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	/**
	 * Sets up image loading with one placeholder drawable for loading, empty and failed states,
	 * memory and disk caching, exact-stretched RGB_565 decoding and a 100 ms fade-in.
	 */
	private DisplayImageOptions getFileOption(){
		// 配置图片下载相关
		return new DisplayImageOptions.Builder()
				// 设置图片下载期间显示的图片
				.showImageOnLoading(R.drawable.base_article_bigimage)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.base_article_bigimage)
				// 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnFail(R.drawable.base_article_bigimage).cacheInMemory(true)
				// 缓存到磁盘
				.cacheOnDisc(true)
				// 是否检查EXIF 缩放
				.considerExifParams(true)
				// 缩放
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				// 加载前重置视图
				.resetViewBeforeLoading(true)
				// 设置图片渐显的时间
						.displayer(new FadeInBitmapDisplayer(100))
				.build();

	}


	/**
	 * Hides mHuTuiView on the UI thread and does nothing while that view is null.
	 */
	public static void cancleAdHuTui(){
		actInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if(actInstance.mHuTuiView != null){
					actInstance.mHuTuiView.setVisibility(View.GONE);
				}
			}});
	}

	public static void showAdHutui(){
	}
	
	public void OnIconClicked(int i){
	}

	public int GetIconCount(){
		return 0;
	}

	/**
	 * Returns a fixed message string rather than null, so callers never receive null here.
	 */
	public String GetIconURL(int i){
		return "the iconURL is null...";
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests 5/6/5 RGB bits, no alpha channel, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
	/**
	 * Posts to the UI thread so callers on the GL or any other thread can show a toast.
	 */
	public static void showToast(final String string){
		actInstance.runOnUiThread(new Runnable() {		
			@Override
			public void run() {
				Toast.makeText(actInstance, string, Toast.LENGTH_LONG).show();
			}
		});
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		// Passes isFinishing so hosted activities know whether this one is going away. Background
		// music for both game modes stops here, and onResume restarts it.
		mLocalActivityManager.dispatchPause(isFinishing());
		TeaAgent.onPause(this);
		ComputerActivity.stopBGmp3();
		MainActivity.stopBGmp3();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		unShowNavigationBar();
		mLocalActivityManager.dispatchResume();
		TeaAgent.onResume(this);
		ComputerActivity.playBGmp3();
		MainActivity.playBGmp3();
	}

	@Override
	protected void onDestroy()
	{
		// SysUtil is torn down before the superclass destroys the activity.
		m_utilSys.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results go to SysUtil after the default handling.
		m_utilSys.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static Context getContext()
	{
		return STATIC_REF;
	}


	static int getMusicState()
	{
		return 1;
	}

	public static void exitGame()
	{
	}

	/**
	 * Builds and shows the layout on the UI thread, so it can be called from any thread.
	 */
	public static void enterWuziqi(){
		Log.i("wuziqi","进入五子棋");
		actInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClassLayout gamelayout = new ClassLayout(actInstance);
				gamelayout.show();
			}
		});

	}

	public static View activityToView(Context parent, Intent intent)
	{
		// The activity id is the parent's class name, so every call from the same parent class
		// uses one id in the manager. Returns null when no window is produced; otherwise the decor
		// view is cast to ViewGroup.
		Window w = mLocalActivityManager.startActivity(parent.getClass().getName(), intent);
		View wd = w != null ? w.getDecorView() : null;
		if (wd != null)
		{
			wd.setVisibility(View.VISIBLE);
			wd.setFocusableInTouchMode(true);
			((ViewGroup) wd).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		}
		return wd;
	}
	
	/////////////////////////////////////////////////////////////

	public static void cancleMonth(final int cancleIndex)
	{
		// Expects cancleIndex 4..6; for example, 5 selects monthGoodsName[1] and
		// canclegoodskey[1]. The positive button is labelled cancel and does nothing, and the
		// negative button performs the unsubscribe.
		actInstance.runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(actInstance);
				builder.setTitle("提示");
				builder.setMessage("您现在就要退订\""+monthGoodsName[cancleIndex-4]+"\"吗");
				builder.setPositiveButton("取消", new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{

					}
				});
				builder.setNegativeButton("退订", new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// The message goes out on the UI thread, and native code is then told on
						// the GL thread, using the original unshifted index.
						sendSms(canclegoodskey[cancleIndex-4]);
						actInstance.runOnGLThread(new Runnable(){
							@Override
							public void run()
							{
									JavaCallCpp.cancleMonthSuccess(cancleIndex);
							}
						});
					}
				});
				builder.show();
			}
		});
	}


	public void showExitGame()
	{
		new ExitLayout(this).show();
	}

	public static void showPayAlert( final int payIndex)
	{


		// For example, payIndex 5 gives goodsRmb[5] = 15, so the price first reads per-time and is
		// then replaced by the per-month text because 5 falls in 4..6.
		final CustomAlertDialog dialog = new CustomAlertDialog(actInstance,R.layout.dialog_pay,Gravity.CENTER);
		TextView title = dialog.getView(R.id.tv_title);
		TextView price = dialog.getView(R.id.tv_tips);
		Button btnOk = dialog.getView(R.id.btn_sure);
		ImageView btnCancle = dialog.getView(R.id.iv_cancel);
		title.setText(goodsName[payIndex]);
		price.setText("支付价格:"+goodsRmb[payIndex]+"元/次");
		// 4~6 为包月商品
		if(payIndex>=4&&payIndex<=6){
			price.setText("支付价格:"+goodsRmb[payIndex]+"元/月");
		}

		btnOk.setText("确认支付");


		btnCancle.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.hide();
				// Closing the dialog counts as a failed payment. The callback is queued to the GL
				// thread so the native engine is entered on its own render thread.
				actInstance.runOnGLThread(new Runnable()
				{
					@Override
					public void run()
					{
						JavaCallCpp.PayFailed();
					}
				});
			}
		});

		btnOk.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The payment proceeds only when the index has a goods key (0..6), the SIM
				// operator matches isDianXin, and a SIM is present. For example, payIndex 8 fails
				// the first test and shows the failure toast. Success is reported once
				// sendTextMessage returns.
				if(payIndex<goodskey.length&&isDianXin()&&isSimOk())
				{
					sendSms(goodskey[payIndex]);
					showPaySuccess();
					actInstance.runOnGLThread(new Runnable(){
						@Override
						public void run()
						{
							JavaCallCpp.PayScucess();
						}
					});
				}
				else
				{
					actInstance.runOnGLThread(new Runnable(){
						@Override
						public void run()
						{
							JavaCallCpp.PayFailed();
						}
					});
					Toast.makeText(actInstance,"支付失败", Toast.LENGTH_LONG).show();
				}

				dialog.hide();
			}
		});

	}

	/**
	 * Despite its name, this returns getSimOperator, the operator code string for the SIM, which
	 * can be empty when no SIM is ready.
	 */
	public static String getPhoneIMSI(){
		TelephonyManager telManager = (TelephonyManager) actInstance.getSystemService(Context.TELEPHONY_SERVICE);
		return telManager.getSimOperator();               //国家码前3位，运营商代码 每2位
	}

	public static void showPaySuccess()
	{


		final CustomAlertDialog dialog = new CustomAlertDialog(actInstance,R.layout.dialog_success,Gravity.CENTER);
		TextView title = dialog.getView(R.id.tv_title);
		Button btnOk = dialog.getView(R.id.btn_sure);
		ImageView btnCancle = dialog.getView(R.id.iv_cancel);
		// INVISIBLE keeps the icon's layout space but leaves the confirm button as the only way to
		// close the dialog.
		btnCancle.setVisibility(View.INVISIBLE);
		title.setText("支付成功");

		btnOk.setText("确认");

		btnOk.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.hide();
			}
		});

	}

	/**
	 * Compares the operator code exactly against three fixed strings; null or any other value
	 * gives false.
	 */
	public static boolean isDianXin(){
		String IMSI = getPhoneIMSI();
		if (IMSI != null){
			if (IMSI.equals("46003")) {
				return  true;
			}else if (IMSI.equals("46005")) {
				return  true;
			}else if (IMSI.equals("46011")) {
				return  true;
			}
		}
		return false;
	}


	private static  boolean isSimOk(){
		//获取设备信息
		TelephonyManager tel_Mgr = (TelephonyManager) actInstance.getSystemService(Context.TELEPHONY_SERVICE);
		// Only SIM_STATE_ABSENT counts as missing; other states, such as locked or unknown, return
		// true.
		if(tel_Mgr.getSimState() == TelephonyManager.SIM_STATE_ABSENT)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public static void sendSms(String smsData)
	{
		// Sends the given text to a fixed number with no sent or delivery intents. Without
		// SEND_SMS permission, the resulting SecurityException reaches the caller.
		SmsManager smsm = SmsManager.getDefault();
		String centerAddr = "10650000000";
		smsm.sendTextMessage(centerAddr,null,smsData,null,null);		
	}
	/////////////////////////////////////////////////////////////
	
	
	public static Handler EventHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Message codes 0 through 10 are passed as the goods index to showPayAlert, and 100000
			// shows the no-network toast; any other code is ignored.
			switch (msg.what)
			{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				showPayAlert(msg.what);
				break;
			case 100000:	//没有网络
				Toast.makeText(actInstance,"无法连接网络",Toast.LENGTH_SHORT).show();
			}
		}
	};

	public static void sendEvent(int event)
	{
		System.out.println("EliminateCandy java sendEvent start" + event);
		// Only queues the message and returns at once, so showPayAlert runs later on the handler's
		// thread rather than the caller's.
		EventHandler.sendEmptyMessage(event);
		System.out.println("EliminateCandy java sendEvent end" + event);
	}

	/**
	 * Returns "" when the package lookup fails and null when the FEIFAN_PAY_ID key is absent.
	 */
	static String getSdkId()
	{
		String myApiKey = "";
		try
		{
			ApplicationInfo ai = STATIC_REF.getPackageManager().getApplicationInfo(STATIC_REF.getPackageName(), PackageManager.GET_META_DATA);
			myApiKey = ai.metaData.getString("FEIFAN_PAY_ID");
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return myApiKey;
	}

	static int isAppExit()
	{
		// The first press, or any press more than 2000 ms after the last hint, shows the hint,
		// records the time and returns 0. For example, with a hint at 10000, a press at 11500
		// returns 1, while a press at 12500 shows a new hint and returns 0.
		if ((System.currentTimeMillis() - exitTime) > 2000)
		{
			showToast("再按一次退出游戏");
			exitTime = System.currentTimeMillis();
			return 0;
		}
		else
		{
			return 1;
		}
	}

	static int isSDExist()
	{
		// Returns 1 only in the MEDIA_MOUNTED state; read-only or absent storage returns 0.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断SD卡是否存在
		if (sdCardExist)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}

	static String getSDPath()
	{
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist)
		{
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
		}
		// Returns an empty string when external storage is not mounted.
		return sdDir == null ? "" : sdDir.toString();
	}

	static String getPhoneIMEI()
	{
		return "";
	}

	static void showNoNet()
	{
		// Goes through EventHandler so the toast is built on the handler's thread instead of the
		// caller's.
		EventHandler.sendEmptyMessage(100000);
	}

	/**
	 * Returns 1 as soon as any network reports CONNECTED. It returns 0 when there is no manager,
	 * no entries, no connected entry, or any exception.
	 */
	static int isNetwork()
	{
		boolean status = false;
		try
		{
			ConnectivityManager connectivityManager = (ConnectivityManager) actInstance.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null)
			{
				return 0;
			}
			else
			{
				NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
				if (networkInfo != null && networkInfo.length > 0)
				{
					for (int i = 0; i < networkInfo.length; i++)
					{
						System.out.println(i + "===状态===" + networkInfo[i].getState());
						System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
						// 判断当前网络状态是否为连接状态
						if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED)
						{
							status = true;
							return 1;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
		}
		if (status)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}





	public static void showVideoReward(String str,int id)
	{
		System.out.println("=== showVideoReward === ");
		// Stores the id on app before playing, which needs xiaomiSDK to have assigned app.
		app.adIndex = id;
		AppHelper.playVideo(id, null);
	}

	private void showTestBanner(final int posx,final int posy,final int width,final int height)
	{

	}

	public static void showAdYuanSheng(String str,int paramInt1, int paramInt2, int width,int height)
	{
		// Delegates to the no-argument showBanner, so only every second call actually requests a
		// banner.
		Log.i("showAdYuanSheng","key->");
		showBanner();
	}

	public static void unshowAdYuanSheng(String paramString)
	{
	}

	/**
	 * This overload is separate from the no-argument showBanner and makes no banner request.
	 */
	public static void showBanner(String paramString,int paramInt)
	{
		actInstance.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
			}
		});

	}

	public static void unshowBanner(String paramString)
	{
	}

	public static void showAdNormal(String key)
	{
		Log.i("showAdNormal","key->"+key);
		// The key equal to ADUtil.XQ_5KZS plays full-screen video id 99; any other key plays id 0.
		if(key.equals(ADUtil.XQ_5KZS)){
			AppHelper.playFullVideo(99,null);
		}else {
			AppHelper.playFullVideo(0,null);
		}
	}

	public void addAdReord(String key)
	{
	}

	public static void onPageStart(String name)
	{

		// Only logs the page name; the runnable posted to the UI thread has no body.
		Log.d(ADTAG, "onPageStart:" + name);
		actInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});

	}

	public static void onPageEnd(String name)
	{
		Log.d(ADTAG, "onPageEnd:" + name);
		actInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	public static Candy getInstance()
	{
		return actInstance;
	}
	
    @Override    
    public boolean dispatchKeyEvent(KeyEvent event)
    {    
    	// Calls exit() on the first back key-down only, since repeats are excluded. The event
    	// still goes to super, and onKeyDown also calls exit() if the back key reaches it.
    	if(event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
    	        event.getAction() == KeyEvent.ACTION_DOWN &&
    	        event.getRepeatCount() == 0)
    	{
			exit();
    	}
    	
    	return super.dispatchKeyEvent(event);    
    }  
  
    @Override    
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {    
    	// Consumes every key-up, so the activity's default back-key handling on key-up does not
    	// run.
    	return true;    
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Marks every touch that reaches the activity itself as handled.
		return true;
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    }

	public static void firstEnterGame(String par,String value){

	}


	public static void getRadPaper(String par,String value){

	}

	private void doOPPOLogin(){

	}

	public void doGetTokenAndSsoid() {

	}
	private void doGetUserInfoByCpClient (String token,String ssoid) {

	}


	public static int isHavehongBao(){
		return 1;
	}

	public static int  isCanClose()
	{
		return 0;
	}
	public static void getVerifiedInfo()
	{
	}




    //请求读取手机状态
    private void requestPermission() {

        // Runtime permissions exist only from Android M; request code 1 is the value that
        // onRequestPermissionsResult checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermissionOfReadPhoneState =
                    (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
            if (!hasPermissionOfReadPhoneState) {
                //申请READ_PHONE_STATE权限
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                        1);//自定义的code
            }
        }
    }


    //请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // android 6.0以上动态授权的回调
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //check result
        if (requestCode != 1 || !hasAllPermissionsGranted(grantResults)) {
            // Any other request code, or any denied entry, shows the toast, opens this app's
            // settings page and finishes the activity. An empty result array counts as granted.
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
            finish();
        }

    }


    /**
     * Returns true for an empty array because the loop finds no denial.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false after starting the exit flow, so the back key is reported as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}



	/**
	 * Hands exiting to VivoUnionSDK. Confirming kills the process at once, without running the
	 * activity's remaining lifecycle callbacks, and cancelling leaves the game running.
	 */
	public void exit() {
		VivoUnionSDK.exit(this, new VivoExitCallback() {// 游戏调用sdk退出
			public void onExitConfirm() {
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			public void onExitCancel() {
			}
		});
	}


	public static void closeBanner(){

	}

	public static void showBanner(){
		Log.d("======","调用banner");
		// Calls 2, 4, 6 and so on reset the count and request a banner. The ad class is created
		// with new and used directly, not started as an activity.
		Candy.app.bannerCount++;
		if(Candy.app.bannerCount == 2 ) {
			Candy.app.bannerCount = 0;
			Candy.app.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					UnifiedBannerActivity videoAd = new UnifiedBannerActivity();
					videoAd.requestBanner();

				}
			});
		}
	}



	public static void getVideo(){
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Creates the reward ad class directly on the UI thread and asks it to request a
				// video.
				RewardVideoActivity videoAd = new RewardVideoActivity();
				videoAd.requestVideoAd();


			}
		});
	}

	public static void insterVideo(){
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Creates the interstitial ad class on the UI thread and asks it to request its
				// ad.
				UnifiedInterstitialActivity videoAd = new UnifiedInterstitialActivity();
				videoAd.requestInterVideo();

			}
		});
	}

	//原生广告
	public static void getNativeAd(){

		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Creates the native express ad class on the UI thread and asks it to request a
				// native ad.
				UnifiedNativeExpressActivity videoAd = new UnifiedNativeExpressActivity();
				videoAd.requestNative(false);
			}
		});
	}

	//关闭原生广告
	public static void closeNativeAd(){

		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Removes only the children; the container stays attached, so later native ads can
				// be added to it again.
				Candy.app.nativeContainer.removeAllViews();
			}
		});

	}

	/**
	 * Unlike showToast, this calls Toast directly, so it needs a thread with a Looper, normally
	 * the UI thread.
	 */
	public void showTip(String text){
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

}
