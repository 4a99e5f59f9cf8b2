/*
 * Runs a board game against the computer as a full-screen view added to a Cocos2dx activity's game
 * layout. The constructor inflates the layout and wires the buttons. It registers a receiver for
 * the "ISWin" and "TouchUp" broadcasts, restores the saved music setting, shows a colour-choice
 * dialog with a five-second countdown, places a banner and schedules a repeating reward task.
 * Button clicks go through onClick, while game results and tentative moves arrive through
 * MyActivityReceiver. State shared between these paths includes the static MediaPlayer, rangeTime
 * for pausing the chronometer, iswin for choosing between resume and restart, and isZhiHei for
 * reusing the chosen colour on restarts. exit() is the only place that undoes what the constructor
 * registered.
 */
package com.example.wuziqi1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.selnovia.org.candy.ADUtil;
import com.mireto.Util.SysUtil;
import com.rise.zqqw.vivo.R;

import java.io.IOException;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Extends BaseLayout, whose updateRequest hook is overridden below to take a video id; this view
 * passes itself to the ADUtil calls.
 */
public class ComputerActivity extends BaseLayout implements View.OnClickListener {
	private Cocos2dxActivity mAct;
	private BaseLayout baselayout;

	private Button setup, back, change, start, yes, no, but_colse,back_class;
	private BroadcastReceiver receiver;
	private RelativeLayout rlTipBg, rlMainContent, rlset, rlComGameend,
			rlzzxx;
	private Panel2 panel2;
	private Chronometer clock;
	private TextView tvContent, tvname, tvtitle;
	private Button btn_fhsy, btn_zlyj,
			touupTip;
	private TextView tvtime;
	/**
	 * Set to 1 when a game ends, so the shared close buttons restart the game instead of resuming
	 * the clock. Pause and back paths reset it to 0.
	 */
	private int iswin = 0;
	/**
	 * Parity of this counter decides whether the settings button opens or closes the settings
	 * panel; but_colse also increments it so the parity stays in step.
	 */
	private int num = 0;
	private Button btn_com_zhiheiok, btn_com_zhibaiok;
	private ImageView imageView_compt_win, imageView_my_win;
	private TextView text_Downtime;
	private ImageView imageview_gou;
	private Button button_shuangbeiRadio;
	private Button btn_com_shuanbei;
	/**
	 * 1 while the double-reward tick and button are shown; toggled by button_shuangbeiRadio and
	 * set to 0 on every restart.
	 */
	private int misSelect = 1;
	private int mGamePlayCount=0;

	/**
	 * Static, so the static stopBGmp3/playBGmp3 and every instance of this view share one player;
	 * setupView replaces it for each new board.
	 */
	static private MediaPlayer mp3 = null;
	/** Set while stopBGmp3() holds playing music paused, so playBGmp3() resumes only that. */
	static private boolean isPaused = false;

	private SoundPool mSoundPool = null;
	private int msoundId, mMovesoundId;
	private ImageView pauseImg, backImg;
	private Button mbtn_jixu, mbtn_chongxinks;
	private TextView mtext_zhuanshi;
	private RelativeLayout rl_com_zsbz;
	/**
	 * Becomes true once the player picks a colour, which stops the countdown's onFinish from
	 * applying the default black-first start.
	 */
	private boolean isSelHeiBai = false;
	/**
	 * True when black moves first; both restart paths read it to choose onBlackFirst or the
	 * white-first sequence.
	 */
	private boolean isZhiHei = false;
	/**
	 * Set when an undo fails for lack of diamonds, so the next btn_com_get5 click goes through the
	 * daily-limited path in watchZSBZAD.
	 */
	private boolean isundoTip=false;
	/**
	 * Becomes 1 after the Video_FullADCoin reward and suppresses the pause-screen ad in
	 * showContentStatus; restarts and resumes set it back to 0.
	 */
	private int misShowFullAD;

	public ComputerActivity(Cocos2dxActivity act) {
		super(act);
		mAct = act;
		baselayout = this;
		LayoutInflater.from(mAct).inflate(R.layout.activity_computer, this);
		this.setClickable(true);
		
		setupView();
		// The receiver gets the broadcasts that the board sends for a finished game and for a
		// lifted touch.
		receiver = new MyActivityReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ISWin");
		filter.addAction("TouchUp");
		// From Android 13 on, an explicit export flag is needed; RECEIVER_NOT_EXPORTED keeps other
		// apps' broadcasts away from this receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mAct.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mAct.registerReceiver(receiver, filter);
		}
		SharedPreferences spf = mAct.getSharedPreferences("info", Context.MODE_PRIVATE);
		// With no saved value the music defaults to on.
		boolean isplay = spf.getBoolean("isplay", true);
		
		misShowFullAD=0;

		if (isplay == true) {
			switch_btn.setChecked(true);
			
			switch_btn.setBackgroundResource(R.drawable.yes);
			// A MediaPlayer that has been stopped cannot be started again until it is prepared.
			// This is why stop() is always followed by prepare() before start(), here, in the
			// switch listener and in playMp3().
			if (mp3 != null) {
				mp3.stop();
			}
			try {
				mp3.prepare();
				mp3.start();
				mp3.setLooping(true);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			switch_btn.setChecked(false);
			switch_btn.setBackgroundResource(R.drawable.no);
			mp3.stop();
		}
		setclock();
		// The board stays disabled until a colour is chosen or the countdown expires.
		panel2.isEnables(false);
		showTips3();
		countDown();
		ADUtil.unshowAdYuanSheng(mAct,ADUtil.GameBanner1);
		// Places the banner across the full screen width at the bottom, with its height set to
		// BannerHeight scaled by the relative height factor.
		ADUtil.showAdYuanSheng(mAct,ADUtil.GameBanner1,0, act.getWindowManager().getDefaultDisplay()
				.getHeight()-(int)(ADUtil.BannerHeight*ADUtil.getRelscaleH(act)),act.getWindowManager().getDefaultDisplay()
				.getWidth(),(int)(ADUtil.BannerHeight*ADUtil.getRelscaleH(act)));
		
		getHongBao();
	}

	public void show() {
		mAct.getGameLayout().addView(this);
	}

	private Switch switch_btn;

	/**
	 * Used when saving the "isplay" preference, so it must be read before mp3.stop() in the exit
	 * paths.
	 */
	public boolean isplay() {
		if (mp3.isPlaying()) {
			return true;
		} else {
			return false;
		}

	}

	private void countDown() {
		// Five seconds with one-second ticks; each tick shows the whole seconds that remain,
		// truncated by the integer division.
		new CountDownTimer(5000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// 每隔countDownInterval秒会回调一次onTick()方法
				text_Downtime.setText(" " + millisUntilFinished / 1000);
			}

			@Override
			public void onFinish() {
				// 如果完成5000毫秒的话会回调这个函数
				if (!isSelHeiBai) {

					text_Downtime.setText("");
					hideTips3();
					setclock();
					panel2.isEnables(true);
					panel2.onBlackFirst();
					isZhiHei = true;
				}
			}
		}.start();
	}

	private void setupView() {

		clock = findViewById(R.id.clock);
		tvContent = findViewById(R.id.tv_com_content);
		tvname = findViewById(R.id.tv_com_name);
		tvtitle = findViewById(R.id.tv_com_title);
		rlTipBg = findViewById(R.id.rl_com_tipbg);
		rlMainContent = findViewById(R.id.rl_com_content);
		rlset = findViewById(R.id.rl_com_set);
		setup = findViewById(R.id.setup_com);
		back_class = findViewById(R.id.back_class1);
		back = findViewById(R.id.back1);
		change = findViewById(R.id.gamepause);
		panel2 = findViewById(R.id.panels);
		start = findViewById(R.id.new_start1);
		yes = findViewById(R.id.btn_com_yes);
		no = findViewById(R.id.btn_com_no);
		switch_btn = findViewById(R.id.sch);
		but_colse = findViewById(R.id.but_colse);
		rlComGameend = findViewById(R.id.rl_com_gameend);
		btn_fhsy = findViewById(R.id.btn_com_fhsy);
		btn_zlyj = findViewById(R.id.btn_com_zlyj);
		touupTip = findViewById(R.id.touupTip);
		touupTip.setVisibility(INVISIBLE);
		tvtime = findViewById(R.id.gameend_time);
		rlzzxx = findViewById(R.id.rl_com_zzxx);
		btn_com_zhiheiok = findViewById(R.id.btn_com_zhiheiok);
		btn_com_zhibaiok = findViewById(R.id.btn_com_zhibaiok);
		imageView_compt_win = findViewById(R.id.imageview_computer_win);
		imageView_my_win = findViewById(R.id.imageview_my_win);
		text_Downtime = findViewById(R.id.text_Downtime);
		imageview_gou = findViewById(R.id.imageview_gou);
		button_shuangbeiRadio = findViewById(R.id.button_shuangbeiRadio);
		btn_com_shuanbei = findViewById(R.id.btn_com_shuanbei);
	

		pauseImg = findViewById(R.id.imageView4);
		backImg = findViewById(R.id.imageView3);
		mbtn_jixu = findViewById(R.id.btn_com_jixu);
		mbtn_chongxinks = findViewById(R.id.btn_com_restart);
		mtext_zhuanshi = findViewById(R.id.text_zhuanshi);
		rl_com_zsbz = findViewById(R.id.rl_com_zsbz);
		updateDiamond();

		// A player left by an earlier board is released before MediaPlayer.create replaces it
		// with one that is already prepared.
		if (mp3 != null) mp3.release();
		mp3 = MediaPlayer.create(mAct, R.raw.pp);

		back.setOnClickListener(this);
		change.setOnClickListener(this);
		start.setOnClickListener(this);
		setup.setOnClickListener(this);
		back_class.setOnClickListener(this);
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
		but_colse.setOnClickListener(this);
		touupTip.setOnClickListener(this);
		btn_zlyj.setOnClickListener(this);
		btn_fhsy.setOnClickListener(this);
		btn_com_zhiheiok.setOnClickListener(this);
		btn_com_zhibaiok.setOnClickListener(this);
		button_shuangbeiRadio.setOnClickListener(this);

		btn_com_shuanbei.setOnClickListener(this);


		mbtn_jixu.setOnClickListener(this);
		mbtn_chongxinks.setOnClickListener(this);
		findViewById(R.id.game_tip).setOnClickListener(this);
		findViewById(R.id.btn_com_get5).setOnClickListener(this);
		findViewById(R.id.btn_com_get10).setOnClickListener(this);
		findViewById(R.id.btn_com_zsclose).setOnClickListener(this);

		// Up to five simultaneous streams on the music stream.
		mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

		// Both ids load the same click sound; the clicks in this view play msoundId.
		msoundId = mSoundPool.load(mAct, R.raw.click_btn4, 1);
		mMovesoundId = mSoundPool.load(mAct, R.raw.click_btn4, 1);

		// The listener repeats the constructor's start sequence, so toggling the switch on
		// restarts the music from a stopped state.
		switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					switch_btn.setBackgroundResource(R.drawable.yes);
					if (mp3 != null) {
						mp3.stop();
					}
					try {
						mp3.prepare();
						mp3.start();
						mp3.setLooping(true);

					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					mp3.stop();
					switch_btn.setBackgroundResource(R.drawable.no);
				}
			}
		});
	}

	/**
	 * Board coordinates of the last tentative move from a TouchUp broadcast, replayed when
	 * touupTip is pressed.
	 */
	int posx = 0, posy = 0;

	@Override
	public void onClick(View v) {
		// The diamond count is refreshed on every click, before any case spends diamonds.
		updateDiamond();
		// game_tip plays its own click only when there are enough diamonds.
		if (v.getId() != R.id.game_tip)
			mSoundPool.play(msoundId, 1, 1, 0, 0, 1);

		switch (v.getId()) {
		case R.id.back1:
			// 悔棋：撤回双方各一步，消耗3颗钻石
			if (panel2.isback()) {
				if (SysUtil.nativeGetDiamondNum() >= 3) {
					SysUtil.nativeChangePropDiamond(-3);
					updateDiamond();
					panel2.myback();
					panel2.myback();
					touupTip.setVisibility(INVISIBLE);
					panel2.clearTmpPieces();
				} else {
					isundoTip = true;
					// With too few diamonds, isundoTip routes the next "get 5" choice through the
					// daily limit.
					showTipszsbz();
				}
			}
			break;
		case R.id.setup_com:
			if (num % 2 == 0) {
				showTips1();
				// The clock stands while the settings are open; closing them goes on from here.
				rangeTime = SystemClock.elapsedRealtime() - clock.getBase();
				clock.stop();
				num++;
			} else {
				hideTips1();
				// Example: a base of 10,000 ms and a pause at 70,000 give rangeTime 60,000;
				// resuming at 90,000 sets the base to 30,000, so the display continues from one
				// minute.
				clock.setBase(SystemClock.elapsedRealtime() - rangeTime);
				clock.start();
				num++;
			}
			break;
		case R.id.new_start1:
		case R.id.btn_com_restart:
			// Same steps as reStart(), followed by a reward video with id -1.
			panel2.myStart();
			mGamePlayCount++;
			touupTip.setVisibility(INVISIBLE);
			setclock();
			// Keeps the colour chosen at the start. The white-first branch clears the pad and sets
			// content 1 before onWhiteFirst, which matches the btn_com_zhibaiok case.
			if(isZhiHei){
				panel2.onBlackFirst();
			}else{
				panel2.clearPad();
				panel2.setcontent(1);
				panel2.onWhiteFirst();
			}
			
			
			hideTips();
			misSelect = 0;
			misShowFullAD=0;
			ADUtil.showVideoReward(mAct, this, ADUtil.WZQNewGame, -1);

			break;
		case R.id.back_class1:
			iswin = 0;
			// rangeTime is captured before showTips() stops the clock, so the resume cases can
			// continue from it.
			rangeTime = SystemClock.elapsedRealtime() - clock.getBase();
			showTips();
			// Variant 1 shows the back image with yes/no, so this is the exit confirmation rather
			// than the pause menu.
			showContentStatus(1);
			ADUtil.showAdNormal(mAct,this, ADUtil.WZQ_ZT);
			panel2.isEnables(false);
			break;
		case R.id.gamepause:
			iswin = 0;
			showTips();
			showContentStatus(2);

			panel2.isEnables(false);
			rangeTime = SystemClock.elapsedRealtime() - clock.getBase();
			clock.stop();

			break;
		case R.id.btn_com_no:
		case R.id.btn_com_jixu:
		case R.id.btn_com_zlyj:
			hideTips2();
			hideTips();
			setBackBtuEnabled(true);
			// After a game has ended, these buttons start a new game; otherwise they resume the
			// clock from rangeTime and re-enable the board.
			if (iswin == 1) {
				reStart();
			} else {
				clock.setBase(SystemClock.elapsedRealtime() - rangeTime);
				clock.start();
				misShowFullAD=0;
				panel2.isEnables(true);
			}

			break;
		case R.id.btn_com_yes:
			hideTips2();
			panel2.isEnables(true);
			SharedPreferences spf = mAct.getSharedPreferences("info", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spf.edit();
			// Saves the first-move colour and the current music state before the player is stopped
			// and the view is torn down.
			editor.putInt("isWorB", panel2.getWorB());
			editor.putBoolean("isplay", isplay());
			editor.commit();
			mp3.stop();
			this.exit();
			break;
		case R.id.btn_com_fhsy:
			hideTips2();
			panel2.isEnables(true);
			SharedPreferences spf1 = mAct.getSharedPreferences("info", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor1 = spf1.edit();
			editor1.putInt("isWorB", panel2.getWorB());
			editor1.putBoolean("isplay", isplay());
			editor1.commit();
			mp3.stop();
			this.exit();
			break;
		case R.id.but_colse:
			hideTips1();
			// Keeps the settings toggle's parity in step, so the next setup_com click opens the
			// panel again.
			num++;
			clock.setBase(SystemClock.elapsedRealtime() - rangeTime);
			clock.start();
			break;
		case R.id.touupTip:
			// Confirms the tentative move: myBack1 first, then the move is replayed at the stored
			// coordinates through onTouchUp.
			panel2.myBack1();
			panel2.onTouchUp(posx, posy);
			touupTip.setVisibility(INVISIBLE);
			break;
		case R.id.btn_com_zhiheiok:
			panel2.onBlackFirst();
			isSelHeiBai = true;
			isZhiHei=true;
			panel2.isEnables(true);
			hideTips3();
			setclock();
			break;
		case R.id.btn_com_zhibaiok:
			
			// Content is set to 1 before onWhiteFirst, the same order the restart paths use.
			panel2.setcontent(1);
			isSelHeiBai = true;
			isZhiHei=false;
			panel2.isEnables(true);
			panel2.onWhiteFirst();
			hideTips3();
			setclock();
			break;

		case R.id.button_shuangbeiRadio:
			if (misSelect == 1) {
				misSelect = 0;
				// The tick and the double-reward button appear and disappear together with misSelect.
				imageview_gou.setVisibility(INVISIBLE);
				btn_com_shuanbei.setVisibility(INVISIBLE);
			} else {
				misSelect = 1;
				imageview_gou.setVisibility(VISIBLE);
				btn_com_shuanbei.setVisibility(VISIBLE);
			}
			break;
		case R.id.game_tip:
			// Only checks for at least 3 diamonds here; the count is re-read after gameTipAI runs.
			if (SysUtil.nativeGetDiamondNum() >= 3) {
				touupTip.setVisibility(INVISIBLE);
				panel2.clearTmpPieces();
				mSoundPool.play(msoundId, 1, 1, 0, 0, 1);
				panel2.gameTipAI();
				updateDiamond();
			} else {

				Toast.makeText(mAct, "钻石不足！", Toast.LENGTH_SHORT).show();
				// Music stays stopped while the shortage panel is open; btn_com_zsclose restarts
				// it through playMp3().
				stopMp3();
				showTipszsbz();
			}
			break;
		case R.id.btn_com_shuanbei:
			// A completed Video_GameWZQCoinLow5 video comes back through updateRequest, which
			// hides the end panel and restarts.
			ADUtil.showVideoReward(mAct, this, ADUtil.WZQ_SBJL,ADUtil.Video_GameWZQCoinLow5);
			setBackBtuEnabled(true);
			break;
		case R.id.btn_com_get5://免费赠送5颗钻石
			if(isundoTip){
				watchZSBZAD();
				isundoTip=false;
			}else{
			ADUtil.showAdNormal(mAct,this, ADUtil.WZQ_5KZS);	
			}
			hideTipszsbz();
			break;
		case R.id.btn_com_get10://看视频领取10颗钻石
			ADUtil.showVideoReward(mAct,this,ADUtil.WZQ_10KZS,ADUtil.Video_GameWZQCoinLow10);
			hideTipszsbz();
			break;
		case R.id.btn_com_zsclose:
			hideTipszsbz();
			playMp3();
			break;
		default:
			break;
		}
	}

	private long rangeTime;

	private void updateDiamond() {
		mtext_zhuanshi.setText(SysUtil.nativeGetDiamondNum() + "");
	}

	// 更新计时
	public void setclock() {
		clock.setBase(SystemClock.elapsedRealtime());// 开始计时时间
		// Read immediately after setBase, the difference is 0, so hour is 0 and the format prefix
		// becomes "00:".
		int hour = (int) ((SystemClock.elapsedRealtime() - clock.getBase()) / 1000 / 60);
		clock.setFormat("0" + String.valueOf(hour) + ":%s");
		clock.start();

	}

	// 隐藏layout
	private void hideTips() {
		rlTipBg.setVisibility(View.INVISIBLE);
		rlMainContent.setVisibility(View.INVISIBLE);
		ADUtil.unshowAdYuanSheng(mAct,ADUtil.GameYuanShengAd);
	}

	// 显示layout
	private void showTips() {
		rlTipBg.setVisibility(View.VISIBLE);
		rlMainContent.setVisibility(View.VISIBLE);
		ImageView ad=findViewById(R.id.imageView2);
		showyuanshengAD(ad);
		// Callers that need to resume later capture rangeTime before calling this.
		clock.stop();
	}

	/**
	 * Tag 1 shows the exit confirmation with yes/no. Any other tag shows the pause menu with
	 * continue and restart, plus an ad unless misShowFullAD is 1.
	 */
	private void showContentStatus(int tag) {
		if (tag == 1) {
			backImg.setVisibility(View.VISIBLE);
			pauseImg.setVisibility(View.INVISIBLE);
			mbtn_jixu.setVisibility(View.INVISIBLE);
			mbtn_chongxinks.setVisibility(View.INVISIBLE);
			yes.setVisibility(View.VISIBLE);
			no.setVisibility(View.VISIBLE);

		} else {
			backImg.setVisibility(View.INVISIBLE);
			pauseImg.setVisibility(View.VISIBLE);
			mbtn_jixu.setVisibility(View.VISIBLE);
			mbtn_chongxinks.setVisibility(View.VISIBLE);
			yes.setVisibility(View.INVISIBLE);
			no.setVisibility(View.INVISIBLE);
			if(misShowFullAD==0)
			ADUtil.showAdNormal(mAct,this, ADUtil.WZQ_ZT);

		}
	}

	// 隐藏结束显示
	private void hideTips2() {
		rlTipBg.setVisibility(View.INVISIBLE);
		rlComGameend.setVisibility(View.INVISIBLE);
		ADUtil.unshowAdYuanSheng(mAct,ADUtil.GameYuanShengAd);
	}

	// 显示结束显示
	private void showTips2() {
		rlTipBg.setVisibility(View.VISIBLE);
		rlComGameend.setVisibility(View.VISIBLE);
		ImageView ad=findViewById(R.id.imageView22);
		showyuanshengAD(ad);
		clock.stop();
	}

	/**
	 * Shown at start-up for the colour choice; the toolbar buttons are disabled while it is up and
	 * re-enabled by hideTips3.
	 */
	private void showTips3() {
		rlTipBg.setVisibility(View.VISIBLE);
		rlzzxx.setVisibility(View.VISIBLE);
		clock.stop();
		setButtonsEnable(false);
	}

	private void hideTips3() {
		rlTipBg.setVisibility(View.INVISIBLE);
		rlzzxx.setVisibility(View.INVISIBLE);
		clock.stop();
		setButtonsEnable(true);
	}

	private void hideTips1() {
		rlTipBg.setVisibility(View.INVISIBLE);
		rlset.setVisibility(View.INVISIBLE);

	}

	private void showTips1() {
		rlTipBg.setVisibility(View.VISIBLE);
		rlset.setVisibility(View.VISIBLE);

	}
	/**
	 * The board is disabled while the shortage panel is open, and hideTipszsbz enables it again.
	 */
	private void showTipszsbz(){
		rlTipBg.setVisibility(View.VISIBLE);
		rl_com_zsbz.setVisibility(VISIBLE);
		panel2.isEnables(false);
		ImageView ad=findViewById(R.id.imageView222);
		showyuanshengAD(ad);
	}
	private void hideTipszsbz(){
		rlTipBg.setVisibility(View.INVISIBLE);
		rl_com_zsbz.setVisibility(View.INVISIBLE);
		panel2.isEnables(true);
		ADUtil.unshowAdYuanSheng(mAct,ADUtil.GameYuanShengAd);
	}
	public void stopMp3() {
		mp3.stop();
	}
	/** Starts the music again if the switch is on and it is not playing; it may have been stopped. */
	public void playMp3() {
		if (switch_btn.isChecked() && !mp3.isPlaying()) {
			mp3.stop();
			try {
				mp3.prepare();
				mp3.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void updateRequest(int videoid) {
		// Runs after an ADUtil video returns. It always restarts the music if enabled and
		// refreshes diamonds, and then acts on the specific video id.
		playMp3();
		updateDiamond();
		if(videoid == ADUtil.Video_GameWZQCoinLow5){
			hideTips2();
			reStart();
		}
		if(videoid == ADUtil.Video_FullADCoin){
			misShowFullAD=1;
		}
	}

	/**
	 * Mirrors the new_start1 case without the reward video; also called from the close buttons
	 * when iswin is 1.
	 */
	public void reStart() {
		panel2.myStart();
		mGamePlayCount++;
		touupTip.setVisibility(INVISIBLE);
		setclock();
		misShowFullAD=0;
		if(isZhiHei){
			panel2.onBlackFirst();
		}else{
			panel2.clearPad();
			panel2.setcontent(1);
			panel2.onWhiteFirst();	
		}
		
		hideTips();
		misSelect = 0;
	}

	/**
	 * Like back_class1 but without the ad and without disabling the board.
	 */
	public void onBackPressed() {
		rangeTime = SystemClock.elapsedRealtime() - clock.getBase();
		showTips();
		showContentStatus(1);
	}

	class MyActivityReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			String action = intent.getAction();
			if ("ISWin".equals(action)) {
				final String tvcontent = intent.getStringExtra("tvcontent");
				final Timer timer = new Timer();
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						timer.cancel();
					}
				};
				timer.schedule(task, 3000);
				// A "win" result adds 5 diamonds and shows the player-win image and the
				// double-reward controls with the tick on. Any other value shows the computer-win
				// image and hides them.
				if (tvcontent.equals("win")) {

					SysUtil.nativeChangePropDiamond(5);
					Toast.makeText(mAct, "恭喜你获得5颗钻石", Toast.LENGTH_SHORT).show();
					updateDiamond();
					imageView_my_win.setVisibility(VISIBLE);
					imageView_compt_win.setVisibility(INVISIBLE);
					findViewById(R.id.imageview_shuangbei).setVisibility(
							VISIBLE);
					findViewById(R.id.imageview_jiangliz).setVisibility(VISIBLE);
					findViewById(R.id.gameend_zuanshi_num).setVisibility(
							VISIBLE);
					findViewById(R.id.button_shuangbeiRadio).setVisibility(
							VISIBLE);
					findViewById(R.id.imageview_shuangbei).setVisibility(
							VISIBLE);
					misSelect = 1;
					imageview_gou.setVisibility(VISIBLE);
					btn_com_shuanbei.setVisibility(VISIBLE);
				} else {
					imageView_compt_win.setVisibility(VISIBLE);
					imageView_my_win.setVisibility(INVISIBLE);
					imageview_gou.setVisibility(INVISIBLE);
					btn_com_shuanbei.setVisibility(INVISIBLE);
					findViewById(R.id.imageview_shuangbei).setVisibility(
							INVISIBLE);
					findViewById(R.id.imageview_jiangliz).setVisibility(
							INVISIBLE);
					findViewById(R.id.gameend_zuanshi_num).setVisibility(
							INVISIBLE);
					findViewById(R.id.button_shuangbeiRadio).setVisibility(
							INVISIBLE);
					findViewById(R.id.imageview_shuangbei).setVisibility(
							INVISIBLE);
				}

				// Copies the clock's current text to the end panel before showTips2() stops the
				// clock.
				tvtime.setText(clock.getText().toString());
				iswin = 1;
				touupTip.setVisibility(INVISIBLE);
				showTips2();
				// Disables the toolbar buttons so that the end panel's own buttons are the only
				// way on.
				setBackBtuEnabled(false);
				if(mGamePlayCount>1){
					if(mGamePlayCount%2==0 && misShowFullAD==0){
					}
				}
			}
			if ("TouchUp".equals(action)) {
				mSoundPool.play(msoundId, 1, 1, 0, 0, 1);
				// Stored so that the touupTip click can replay this move; the button is placed at
				// the matching on-screen point and a temporary piece is drawn there.
				posx = intent.getIntExtra("x", 0);
				posy = intent.getIntExtra("y", 0);
				touupTip.setVisibility(VISIBLE);
				Point p = panel2.getRealPos(posx, posy);
				touupTip.setX(p.x);
				touupTip.setY(p.y);
				panel2.drawTmpPieces(posx, posy);

			}

		}
	}

	/**
	 * Used around the colour dialog; unlike setBackBtuEnabled it also covers the settings button.
	 */
	public void setButtonsEnable(boolean bol) {
		setup.setEnabled(bol);
		start.setEnabled(bol);
		change.setEnabled(bol);
		back_class.setEnabled(bol);
		this.findViewById(R.id.game_tip).setEnabled(bol);
		back.setEnabled(bol);
	}

	/**
	 * Tears down everything the constructor started: the receiver, the banner, the music player and
	 * the click sounds (both released), and the repeating red-packet task. The view then removes
	 * itself from its parent.
	 */
	private void exit() {
		mAct.unregisterReceiver(receiver);
		ADUtil.unshowAdYuanSheng(mAct,ADUtil.GameBanner1);
		mp3.release();
		mp3 = null;
		mSoundPool.release();
		mhandler.removeCallbacks(mrunnable);
		((ViewGroup) getParent()).removeView(this);
	}
	/**
	 * Insets the ad inside the placeholder image. Example: a 300×200 image at (50,100) gives an ad
	 * at (60,140) sized 280×120.
	 */
	private void showyuanshengAD(ImageView ad){
		int[] position = new int[2];
		ad.getLocationInWindow(position);
		int width=ad.getMeasuredWidth();
		int height=ad.getMeasuredHeight();
		ADUtil.showAdYuanSheng(mAct,ADUtil.GameYuanShengAd,position[0]+10,position[1]+40,width-20,height-80);
		
	}
	/**
	 * If the stored date is earlier than today, or nothing is stored yet (all zeros), the count
	 * resets to 1 before the attempt. The same day proceeds directly, and a stored date later than
	 * today does nothing.
	 */
	private void watchZSBZAD(){
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		SharedPreferences spf = mAct.getSharedPreferences("WatchADinfo", Context.MODE_PRIVATE);
		int lastday = spf.getInt("lastday", 0);
		int lastmonth = spf.getInt("lastmonth", 0);
		int lastyear = spf.getInt("lastyear", 0);
		final SharedPreferences.Editor editor = spf.edit();
		// 新的一天重置观看次数
		if (year > lastyear || (year == lastyear && month > lastmonth)
				|| (year == lastyear && month == lastmonth && day > lastday)) {
			editor.putInt("WtachCountWZQ", 1);
			editor.commit();
			savewatchADinfo();
		} else if (year == lastyear && month == lastmonth && day == lastday) {
			savewatchADinfo();
		}
		
	}
	private void savewatchADinfo(){
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		SharedPreferences spf = mAct.getSharedPreferences("WatchADinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		// Starting from 1, the ad is shown at counts 1 and 2, and the count reaches 3, so two ads
		// are allowed per day; a third attempt shows the toast instead.
		int watchCountWZQ = spf.getInt("WtachCountWZQ", 1);
		if(watchCountWZQ<3){
			ADUtil.showAdNormal(mAct,this, ADUtil.WZQ_5KZS);
			editor.putInt("lastday", day);
			editor.putInt("lastmonth", month);
			editor.putInt("lastyear", year);
			editor.putInt("WtachCountWZQ", watchCountWZQ+1);
			editor.commit();	
		}else{
					mAct.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mAct, "悔棋观看广告次数已用完", Toast.LENGTH_SHORT).show();
						}
					});
		
		}
	}
	Handler mhandler;
	Runnable mrunnable;
	/**
	 * The first call comes after 60 seconds and then repeats every 120 seconds until exit()
	 * removes the callback.
	 */
	private void getHongBao(){  
	    mhandler = new Handler();  
	    mrunnable = new Runnable() {  
	        public void run() {  
			getRadPaper();
	          mhandler.postDelayed(this, 120000);  
	        }  
	    };  
	    mhandler.postDelayed(mrunnable, 60000);// 首次延迟60秒，之后每两分钟执行一次runnable.  
	} 
	private void getRadPaper(){
		 ADUtil.getRadPaper(ADUtil.HongBaoReward,ADUtil.WZQ_JS);
	}
	/**
	 * Toggles the toolbar except the settings button; it is disabled at game end and re-enabled by
	 * the close and double-reward buttons.
	 */
	public void setBackBtuEnabled(boolean bol){
		back_class.setEnabled(bol);
		findViewById(R.id.new_start1).setEnabled(bol);
		findViewById(R.id.gamepause).setEnabled(bol);
		findViewById(R.id.game_tip).setEnabled(bol);
		findViewById(R.id.back1).setEnabled(bol);
	
	}
	/**
	 * These are static so that code outside this view can pause or resume the shared background
	 * player. Both do nothing before the player has been created; only playing music is paused,
	 * and only what was paused here is resumed.
	 */
	public static void stopBGmp3(){
		if(mp3!=null&&mp3.isPlaying()) {
		mp3.pause();
		isPaused = true;
		}

	}
	public static void playBGmp3(){
		if(mp3!=null&&isPaused) {
		mp3.start();
		isPaused = false;
		}

	}
}
