/*
 * Runs a board-game screen as a view laid over a Cocos2dx activity. The constructor inflates the
 * layout, wires the buttons to onClick, restores the saved side, turn and music settings, and
 * starts the clock, background music, click sound, bottom banner and a repeating red-packet task.
 * Board events arrive as "IsWin" and "TouchUp" broadcasts, which MyActivityReceiver turns into the
 * game-end dialog or a move-confirm button. Every dialog shares the dim background rlTipBg, and
 * each show/hide pair toggles that background together with its own panel. Leaving saves the
 * settings and calls exit(), which tears down the receiver, media and timer.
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
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageButton;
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

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Added to the host's game layout by show() and removed again by exit(); it listens to its own
 * buttons through onClick.
 */
public class MainActivity extends BaseLayout implements View.OnClickListener {

    private Cocos2dxActivity mAct;
    /**
     * Registered in the constructor and unregistered in exit(); it handles both broadcast actions.
     */
    private BroadcastReceiver receiver;
    private MainActivity mInstance;
    private BaseLayout baselayout;

    private Button no;
    private Button no2;
    private Button set;
    private Switch switch_btn;
    /**
     * This field is static so that stopBGmp3() and playBGmp3() can pause and resume the music
     * without an instance. setupView() releases the previous player before replacing it, and
     * exit() releases it and clears the field.
     */
    private static MediaPlayer mp3 = null;
    /** Set while stopBGmp3() holds playing music paused, so playBGmp3() resumes only that. */
    private static boolean isPaused = false;
    /**
     * Counts taps on the settings button and on the panel's close button: an even value opens the
     * settings panel and an odd value closes it.
     */
    private int num = 0;
    private Button back_class2;
    private Button main_undo;
    private Button change;
    private Button start;
    private Chronometer clock;
    /** Play time when the clock was stopped by showTips(); continue rebuilds the base from it. */
    private long rangeTime = 0;
    private RelativeLayout rlMainContent;
    private TextView tvContent;
    private TextView tv_name;
    private TextView tvtitle;
    private ImageView backImg;
    private ImageView pauseImg;
    private Button mbtn_jixu;
    private Button mbtn_chongxinks;

    private RelativeLayout rlmainset;
    private Button but_colse;
    private ImageButton touupTip;
    private Button yes;
    /**
     * Set to 1 by a win broadcast and to 0 when pause or back opens the dialog. The continue
     * buttons read it to choose between a fresh game and resuming the clock.
     */
    private int iswin = 0;

    private RelativeLayout rlTipBg;
    private RelativeLayout rlComGameend;
    private ImageView imageView_b_win;
    /**
     * Created by getHongBao() on the constructing thread; exit() removes mrunnable from it.
     */
    Handler mhandler;
    private ImageView imageView_w_win;
    private TextView tvtime;
    /**
     * 1 while the double-reward check mark and button are visible; button_shuangbeiRadio2 flips
     * it.
     */
    private int misSelect = 1;
    private ImageView imageview_gou;
    private Button button_shuangbeiRadio;
    private Button btn_com_shuanbei;
    private Button btn_fhsy;
    private Button btn_zlyj;
    private RelativeLayout rl_com_zsbz;
    private int mGamePlayCount = 0;

    /**
     * Raw coordinates of the last TouchUp broadcast, replayed to the panel when touupTip is tapped
     * to confirm the move.
     */
    private int posx = 0, posy = 0;
    private SoundPool mSoundPool = null;
    private int msoundId;
    /**
     * Set when undo fails for lack of diamonds, so the next 5-diamond tap goes through the daily
     * limit in watchZSBZAD() instead of a plain ad.
     */
    private boolean isundoTip = false;
    private TextView mtext_zhuanshi;

    /**
     * 0 lets the pause form request its ad. updateRequest sets 1 after the full-screen coin video,
     * and restart or continue set 0 again.
     */
    private int misShowFullAD;
    private WuziqiPanel wuziqiPanel;
    Runnable mrunnable;


    public MainActivity(final Cocos2dxActivity act) {
        super(act);

        mAct = act;

        LayoutInflater inflater = LayoutInflater.from(act);
        inflater.inflate(R.layout.activity_main, this);

        // A clickable view consumes the touches that reach it, so taps on empty parts of this
        // overlay stop here.
        setClickable(true);

        mInstance = this;

        receiver = new MyActivityReceiver();

        IntentFilter filter = new IntentFilter();

        filter.addAction("IsWin");
        filter.addAction("TouchUp");
        // From API 33 the receiver flag can be passed; RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mAct.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mAct.registerReceiver(receiver, filter);
        }

        misShowFullAD = 0;

        wuziqiPanel = findViewById(R.id.panel);

        // Must come before the settings block below, because it creates mp3 and finds switch_btn.
        setupView();

        // Reads back what the yes/home branch of onClick saved: side (default 0), turn flag
        // (default true) and music on (default true).
        SharedPreferences spf = mAct.getSharedPreferences("info", Context.MODE_APPEND);

        int worb = spf.getInt("isWorB", 0);
        boolean isw = spf.getBoolean("isW", true);

        wuziqiPanel.setcontent(worb, isw);

        boolean isplay = spf.getBoolean("isplay", true);

        if (isplay) {
            switch_btn.setChecked(true);
            switch_btn.setBackgroundResource(R.drawable.yes);

            // After stop() a MediaPlayer has to be prepared again before start() will play, hence
            // the prepare/start sequence.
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

        // The first game's clock starts from zero.
        setclock();

        // Up to 5 simultaneous streams for the click sound, which plays on every click and on
        // TouchUp.
        mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

        msoundId = mSoundPool.load(mAct, R.raw.click_btn4, 1);

        // The banner is removed and then shown full width along the bottom edge. For example, a
        // 1920 px tall display with BannerHeight 150 puts it at y = 1770.
        ADUtil.unshowAdYuanSheng(mAct, ADUtil.GameBanner1);

        ADUtil.showAdYuanSheng(mAct, ADUtil.GameBanner1, 0,
                mAct.getWindowManager().getDefaultDisplay().getHeight() - ADUtil.BannerHeight,
                mAct.getWindowManager().getDefaultDisplay().getWidth(), ADUtil.BannerHeight);

        // First tick one minute from now; exit() cancels it.
        getHongBao();
    }

    public void show() {
        mAct.getGameLayout().addView(this);
    }

    /**
     * Its result is saved as the music-on setting when the screen is left.
     */
    public boolean isplay() {
        if (mp3.isPlaying()) {
            return true;
        }
        return false;
    }

    private void setupView() {
        clock = findViewById(R.id.clock);
        tv_name = findViewById(R.id.title_name);
        tvtitle = findViewById(R.id.tv_com_title);
        tvContent = findViewById(R.id.tv_com_content);
        rlTipBg = findViewById(R.id.rl_mian_tipbg);
        rlMainContent = findViewById(R.id.rl_com_content);
        rlmainset = findViewById(R.id.rl_main_set);
        set = findViewById(R.id.setup_main);
        back_class2 = findViewById(R.id.back_class2);
        change = findViewById(R.id.gamepause);
        main_undo = findViewById(R.id.main_undo);
        start = findViewById(R.id.new_start);
        yes = findViewById(R.id.btn_com_yes);
        no = findViewById(R.id.btn_com_no);

        no2 = findViewById(R.id.btn_com_no);
        switch_btn = findViewById(R.id.sch);
        but_colse = findViewById(R.id.but_colse);

        rlComGameend = findViewById(R.id.rl_com_gameend);
        btn_fhsy = findViewById(R.id.btn_com_fhsy);
        btn_zlyj = findViewById(R.id.btn_com_zlyj);

        imageView_b_win = findViewById(R.id.imageview_b_win);
        imageView_w_win = findViewById(R.id.imageview_w_win);

        tvtime = findViewById(R.id.gameend_time);

        touupTip = findViewById(R.id.touupTip);
        // Stays hidden until a TouchUp broadcast places it over the tentative move.
        touupTip.setVisibility(View.INVISIBLE);

        imageview_gou = findViewById(R.id.imageview_gou2);
        button_shuangbeiRadio = findViewById(R.id.button_shuangbeiRadio2);
        btn_com_shuanbei = findViewById(R.id.btn_com_shuanbei2);

        pauseImg = findViewById(R.id.imageView4);
        backImg = findViewById(R.id.imageView3);

        mbtn_jixu = findViewById(R.id.btn_com_jixu2);
        mbtn_chongxinks = findViewById(R.id.btn_com_restart2);

        mtext_zhuanshi = findViewById(R.id.text_zhuanshi2);

        rl_com_zsbz = findViewById(R.id.rl_com_zsbz);

        updateDiamond();

        // The player of an earlier game screen is released before create() replaces it with a
        // player that is already prepared with the gsls track.
        if (mp3 != null) {
            // Releasing frees the earlier player's native resources before the field is
            // overwritten.
            mp3.release();
        }
        mp3 = MediaPlayer.create(mAct, R.raw.gsls);

        set.setOnClickListener(this);
        back_class2.setOnClickListener(this);
        change.setOnClickListener(this);
        main_undo.setOnClickListener(this);
        start.setOnClickListener(this);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        no2.setOnClickListener(this);
        but_colse.setOnClickListener(this);
        touupTip.setOnClickListener(this);
        btn_zlyj.setOnClickListener(this);
        btn_fhsy.setOnClickListener(this);
        button_shuangbeiRadio.setOnClickListener(this);
        btn_com_shuanbei.setOnClickListener(this);
        mbtn_jixu.setOnClickListener(this);
        mbtn_chongxinks.setOnClickListener(this);

        findViewById(R.id.btn_com_get5).setOnClickListener(this);
        findViewById(R.id.btn_com_get10).setOnClickListener(this);
        findViewById(R.id.btn_com_zsclose).setOnClickListener(this);

        // Turning the switch on restarts the looping track from the beginning (stop, then prepare
        // again). Turning it off only stops it, which is why the next start needs the prepare too.
        switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isChecked == true) {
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
     * Resets the chronometer to zero and starts it.
     */
    public void setclock() {
        clock.setBase(SystemClock.elapsedRealtime());
        // Computed right after setBase, so the difference is a few milliseconds and the division
        // gives 0. The format becomes "00:%s", with the Chronometer filling in its MM:SS text,
        // e.g. "00:01:05".
        int hour = (int) ((SystemClock.elapsedRealtime() - clock
                .getBase()) / 1000 / 60);
        clock.setFormat("0" + String.valueOf(hour) + ":%s");
        clock.start();
    }


    @Override
    public void onClick(View v) {
        // The click sound plays before any branch runs.
        mSoundPool.play(msoundId, 1, 1, 0, 0, 1);

        switch (v.getId()) {
            // num's parity decides open or close. but_colse also increments num, so after closing
            // with it the next tap on the settings button opens again.
            case R.id.setup_main:
                if (num % 2 == 0) {
                    showTips1();
                    num++;
                } else {
                    hideTips1();
                    num++;
                }
                break;
            // showTips() stops the clock and stores rangeTime. The board is disabled until a
            // continue button resumes it.
            case R.id.gamepause:
                iswin = 0; //正常游戏状态

                showTips();  //显示游戏暂停提示框
                showContentStatus(2); //显示游戏暂停按钮 并 显示广告

                wuziqiPanel.setEnables(false);

                break;
            // Restart resets the clock, hides any pending confirm button, restarts the board and
            // counts the game. It then hides the dialog and requests the WZQNewGame video with -1
            // as its last argument.
            case R.id.new_start:
            case R.id.btn_com_restart2:

                setclock();
                touupTip.setVisibility(View.INVISIBLE);
                wuziqiPanel.myStart();
                mGamePlayCount++;

                misShowFullAD = 0;  //重新开一局，重新计算广告

                wuziqiPanel.setEnables(true);



                hideTips();

                ADUtil.showVideoReward(mAct, this, ADUtil.WZQNewGame, -1);

                break;

            case R.id.btn_com_no2:
            case R.id.btn_com_zlyj:
            case R.id.btn_com_no:
            case R.id.btn_com_jixu2:

                hideTips2();
                hideTips();

                // Re-enables the game buttons that a win broadcast disabled.
                setBackBtuEnabled(true);

                misShowFullAD = 0;

                // After a win, continuing starts a new game with a fresh clock. Otherwise the base
                // is moved back by rangeTime: paused at 65 000 ms, the base becomes now − 65 000
                // and the clock shows 01:05 again.
                if (iswin == 1) {
                    wuziqiPanel.myStart();
                    setclock();
                } else {
                    clock.setBase(SystemClock.elapsedRealtime() - rangeTime);
                    clock.start();
                    wuziqiPanel.setEnables(true);
                }
                break;

            // Saves side, turn flag and music state to "info" for the constructor's next run.
            // commit() writes synchronously, so the values are stored before exit() tears the
            // screen down.
            case R.id.btn_com_fhsy:
            case R.id.btn_com_yes:
                hideTips2();
                wuziqiPanel.setEnables(true);

                SharedPreferences spf = mAct.getSharedPreferences("info", Context.MODE_APPEND);
                SharedPreferences.Editor editor = spf.edit();

                editor.putInt("isWorB", wuziqiPanel.getWorB());
                editor.putBoolean("isW", wuziqiPanel.getmIsWitch());
                editor.putBoolean("isplay", isplay());

                editor.commit();

                exit();

                break;

            // Opens the dialog in its leave-confirm form after requesting the WZQ_ZT ad.
            case R.id.back_class2:
                iswin = 0;
                ADUtil.showAdNormal(mAct, this, ADUtil.WZQ_ZT);

                showTips();
                showContentStatus(1); //设置返回游戏按钮显示

                wuziqiPanel.setEnables(false);

                break;
            case R.id.main_undo:

                // Undo needs the panel's permission and 3 diamonds (e.g. 5 becomes 2). Otherwise
                // the shortage panel opens, and isundoTip routes its 5-diamond button through the
                // daily limit.
                if (wuziqiPanel.isback()) {

                    if (SysUtil.nativeGetDiamondNum() >= 3) {
                        SysUtil.nativeChangePropDiamond(-3);
                        updateDiamond();
                        wuziqiPanel.myback();

                        // The pending confirm button and temporary piece are cleared together with
                        // the undone move.
                        touupTip.setVisibility(View.INVISIBLE);
                        wuziqiPanel.clearTmpPieces();

                    } else {
                        Toast.makeText(mAct, "钻石不足！", Toast.LENGTH_SHORT).show();

                        isundoTip = true;

                        showTipszsbz();
                    }
                }
                break;
            case R.id.btn_com_shuanbei2:

                Toast.makeText(mAct, "double click ", Toast.LENGTH_SHORT).show();

                // Requests the double-reward video; the diamond label updates later through
                // updateRequest.
                ADUtil.showVideoReward(mAct, this, ADUtil.WZQ_SBJL, ADUtil.Video_GameWZQDBCoin);

                setBackBtuEnabled(true);
                break;
            case R.id.but_colse:
                hideTips1();
                num++;
                break;
            case R.id.button_shuangbeiRadio2:

                // Toggles the check mark and the double button together.
                if (misSelect == 1) {
                    misSelect = 0;
                    imageview_gou.setVisibility(View.INVISIBLE);
                    btn_com_shuanbei.setVisibility(View.INVISIBLE);

                } else {
                    misSelect = 1;
                    imageview_gou.setVisibility(View.VISIBLE);
                    btn_com_shuanbei.setVisibility(View.VISIBLE);

                }

                break;
            case R.id.touupTip:

                // To confirm a move, the panel receives myTipback() first and then the stored
                // point as a real touch-up; the confirm button hides afterwards.
                wuziqiPanel.myTipback();
                wuziqiPanel.onTouchUp(posx, posy);

                touupTip.setVisibility(View.INVISIBLE);

                break;

            case R.id.btn_com_zsclose:
                hideTipszsbz();

                break;
            case R.id.btn_com_get10:

                // The shortage panel closes right after the request; any reward arrives through
                // updateRequest.
                ADUtil.showVideoReward(mAct, this, ADUtil.WZQ_10KZS, ADUtil.Video_GameWZQCoinLow10);

                hideTipszsbz();
                break;
            case R.id.btn_com_get5:

                if (isundoTip) {
                    watchZSBZAD();
                    isundoTip = false;
                } else {
                    ADUtil.showAdNormal(mAct, this, ADUtil.WZQ_5KZS);
                }

                hideTipszsbz();
                break;
        }
    }

    /**
     * Hides the shared background and the pause/leave dialog and removes the native ad placed over
     * it.
     */
    private void hideTips() {
        rlTipBg.setVisibility(View.INVISIBLE);
        rlMainContent.setVisibility(View.INVISIBLE);
        ADUtil.unshowAdYuanSheng(mAct, ADUtil.GameYuanShengAd);
    }

    /**
     * Opens the pause/leave dialog with a native ad over placeholder imageView2. It freezes the
     * clock and saves the elapsed play time in rangeTime for resuming.
     */
    private void showTips() {
        rlTipBg.setVisibility(View.VISIBLE);
        rlMainContent.setVisibility(View.VISIBLE);
        ImageView ad = findViewById(R.id.imageView2);
        showyuanshengAD(ad);
        rangeTime = SystemClock.elapsedRealtime() - clock.getBase();
        clock.stop();
    }

    /**
     * tag 1 shows the leave form (back image, yes/no). Any other value shows the pause form
     * (continue/restart) and requests the pause ad only while misShowFullAD is 0.
     */
    private void showContentStatus(int tag){
        if(tag == 1) {
            backImg.setVisibility(View.VISIBLE);
            pauseImg.setVisibility(View.INVISIBLE);
            mbtn_jixu.setVisibility(View.INVISIBLE);
            mbtn_chongxinks.setVisibility(View.INVISIBLE);

            yes.setVisibility(View.VISIBLE);
            no.setVisibility(View.VISIBLE);
        } else{

            backImg.setVisibility(View.INVISIBLE);
            pauseImg.setVisibility(View.VISIBLE);
            mbtn_jixu.setVisibility(View.VISIBLE);
            mbtn_chongxinks.setVisibility(View.VISIBLE);

            yes.setVisibility(View.INVISIBLE);
            no.setVisibility(View.INVISIBLE);

            if(misShowFullAD == 0) {
                ADUtil.showAdNormal(mAct, this, ADUtil.WZQ_ZT);//显示广告
            }
        }
    }

    private void hideTips2() {
        rlTipBg.setVisibility(View.INVISIBLE);
        rlComGameend.setVisibility(View.INVISIBLE);
        ADUtil.unshowAdYuanSheng(mAct, ADUtil.GameYuanShengAd);
    }

    /**
     * Game-end dialog. The clock stops without updating rangeTime, since continuing after a win
     * starts a new game.
     */
    private void showTips2() {
        rlTipBg.setVisibility(View.VISIBLE);
        rlComGameend.setVisibility(View.VISIBLE);
        ImageView ad = findViewById(R.id.imageView22);
        showyuanshengAD(ad);

        clock.stop();
    }

    /**
     * Settings panel; unlike the other dialogs it has no ad, and the clock keeps running.
     */
    private void hideTips1() {
        rlTipBg.setVisibility(View.INVISIBLE);
        rlmainset.setVisibility(View.INVISIBLE);
    }

    private void showTips1() {
        rlTipBg.setVisibility(View.VISIBLE);
        rlmainset.setVisibility(View.VISIBLE);
    }

    /**
     * Diamond-shortage panel. The board stays disabled until hideTipszsbz() re-enables it.
     */
    private void showTipszsbz() {
        rlTipBg.setVisibility(View.VISIBLE);
        rl_com_zsbz.setVisibility(View.VISIBLE);

        wuziqiPanel.setEnables(false);

        ImageView ad = findViewById(R.id.imageView222);
        showyuanshengAD(ad);
    }

    private void hideTipszsbz() {
        rlTipBg.setVisibility(View.INVISIBLE);
        rl_com_zsbz.setVisibility(View.INVISIBLE);

        wuziqiPanel.setEnables(true);

        ADUtil.unshowAdYuanSheng(mAct, ADUtil.GameYuanShengAd);
    }

    /**
     * Shows the diamond count kept on the native side.
     */
    private void updateDiamond() {
        mtext_zhuanshi.setText("" + SysUtil.nativeGetDiamondNum());
    }

    /**
     * Ad reward callback. Music resumes after the ad unless it is switched off (its player is then
     * stopped), and the diamond label is refreshed to show any reward.
     */
    @Override
    public void updateRequest(int videoid) {
        if (switch_btn.isChecked()) {
            mp3.start();
        }
        updateDiamond();
        // After the full-screen coin video, later pauses request no ad until restart or continue
        // resets the flag.
        if(videoid == ADUtil.Video_FullADCoin){
            misShowFullAD = 1;
        }
    }

    /**
     * Back opens the leave-confirm dialog instead of leaving, pausing the clock as the back button
     * does.
     */
    public void onBackPressed() {
        showTips();
        showContentStatus(1);
    }

    /**
     * Exit order: unregister the receiver, remove the banner, release the music and the click
     * sounds, cancel the repeating red-packet task, and finally detach this view.
     */
    private void exit() {
        mAct.unregisterReceiver(receiver);
        ADUtil.unshowAdYuanSheng(mAct, ADUtil.GameBanner1);

        mp3.release();
        mp3 = null;
        mSoundPool.release();

        // Stops the self-reposting red-packet task from running after the view is gone.
        mhandler.removeCallbacks(mrunnable);

        ((ViewGroup)getParent()).removeView(this);


    }

    /**
     * A context-registered receiver without a handler runs onReceive on the main thread, so it may
     * update views directly.
     */
    class MyActivityReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Win: open the game-end dialog, copy the clock's text as the play time, and pick the
            // result image by getWorB(). A value of 1 shows imageView_w_win; any other value shows
            // imageView_b_win.
            if ("IsWin".equals(action)) {
                showTips2();

                String content = intent.getStringExtra("tvcontent");

                tvtime.setText(clock.getText().toString());

                if (wuziqiPanel.getWorB() == 1) {
                    imageView_w_win.setVisibility(View.VISIBLE);
                    imageView_b_win.setVisibility(View.INVISIBLE);
                } else {
                    imageView_b_win.setVisibility(View.VISIBLE);
                    imageView_w_win.setVisibility(View.INVISIBLE);
                }

                // The double-reward widgets are hidden on each win.
                findViewById(R.id.imageview_shuangbei2)
                        .setVisibility(View.INVISIBLE);

                findViewById(R.id.imageview_jiangliz2)
                        .setVisibility(View.INVISIBLE);

                findViewById(R.id.gameend_zuanshi_num2)
                        .setVisibility(View.INVISIBLE);

                findViewById(R.id.button_shuangbeiRadio2)
                        .setVisibility(View.INVISIBLE);

                findViewById(R.id.imageview_shuangbei2)
                        .setVisibility(View.INVISIBLE);

                findViewById(R.id.btn_com_shuanbei2)
                        .setVisibility(View.INVISIBLE);

                findViewById(R.id.imageview_gou2).setVisibility(View.INVISIBLE);

                if( (mGamePlayCount>1) && (mGamePlayCount%2 == 0 ) && misShowFullAD != 0) {
                }

                // iswin = 1 makes continue start a new game. The four game buttons stay disabled
                // until a continue or double button enables them.
                iswin = 1;

                touupTip.setVisibility(View.INVISIBLE);
                setBackBtuEnabled(false);
            }

            // Tentative move: store the raw point, draw a temporary piece there, and move the
            // confirm button to the panel's on-screen position for it. The move is made only when
            // touupTip is tapped.
            if ("TouchUp".equals(action)) {
                mSoundPool.play(msoundId, 1, 1, 0, 0, 1);

                posx = intent.getIntExtra("x", 0);
                posy = intent.getIntExtra("y", 0);

                touupTip.setVisibility(View.VISIBLE);

                Point pos = wuziqiPanel.getRealPos(posx, posy);

                touupTip.setX(pos.x);
                touupTip.setY(pos.y);

                wuziqiPanel.drawTmpPieces(posx, posy);
            }
        }
    }

    /**
     * Places the native ad inside the placeholder, inset 10 px on each side and 40 px top and
     * bottom. A 600×400 view at (100,300) gives a 580×320 ad at (110,340). Measured size is used,
     * so the placeholder must already be laid out.
     */
    private void showyuanshengAD(ImageView ad) {
        int[] position = new int[2];
        ad.getLocationInWindow(position);
        int width = ad.getMeasuredWidth();
        int height = ad.getMeasuredHeight();

        ADUtil.showAdYuanSheng(mAct, ADUtil.GameYuanShengAd,//原生
                position[0] + 10,
                position[1] + 40,
                width - 20,
                height - 80);
    }

    /**
     * Daily limit for the 5-diamond ad after a failed undo. Stored fields default to 0 when never
     * written. A later date resets the count to 1 before savewatchADinfo(), and the same date
     * keeps the count; e.g. stored day 5, today 6 of the same month gives count 1. A date earlier
     * than the stored one does nothing.
     */
    private void watchZSBZAD() {
        Calendar cal = Calendar.getInstance();

        int curYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to compare with stored months.
        int curMonth = cal.get(Calendar.MONTH) + 1;
        int curDay = cal.get(Calendar.DAY_OF_MONTH);

        SharedPreferences spf = mAct.getSharedPreferences("WatchADinfo", Context.MODE_PRIVATE);
        int lastDay = spf.getInt("lastday",0);
        int lastMonth = spf.getInt("lastmonth",0);
        int lastYear = spf.getInt("lastyear",0);

        SharedPreferences.Editor editor = spf.edit();

        if(curYear > lastYear){
            editor.putInt("WtachCountWZQ", 1);
            editor.commit();
            savewatchADinfo();
        } else if(curYear == lastYear){
            if(curMonth > lastMonth){
                editor.putInt("WtachCountWZQ", 1);
                editor.commit();
                savewatchADinfo();
            } else if(curMonth == lastMonth){
                if(curDay > lastDay){
                    editor.putInt("WtachCountWZQ", 1);
                    editor.commit();
                    savewatchADinfo();
                }else if(curDay == lastDay){
                    savewatchADinfo();
                }
            }
        }
    }

    /**
     * Below 3 it shows the ad and records today with count + 1. From a reset count of 1 that
     * allows two ads a day; at 3 a toast reports the allowance used up.
     */
    private void savewatchADinfo() {
        Calendar cal = Calendar.getInstance();

        int curYear = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH) + 1;
        int curDay = cal.get(Calendar.DAY_OF_MONTH);

        SharedPreferences spf = mAct.getSharedPreferences("WatchADinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        int watchCountWZQ = spf.getInt("WtachCountWZQ",1);

        if(watchCountWZQ < 3) {
            ADUtil.showAdNormal(mAct, this, ADUtil.WZQ_5KZS);
            editor.putInt("lastday", curDay);
            editor.putInt("lastmonth", curMonth);
            editor.putInt("lastyear", curYear);
            editor.putInt("WtachCountWZQ", watchCountWZQ + 1);
            editor.commit();
        } else{
            // The toast is posted to the UI thread.
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mAct,"悔棋观看广告次数已用完", Toast.LENGTH_SHORT).show();
                }
            });

        }


    }

    /**
     * The runnable reposts itself every two minutes after the first run, so exit() must remove it.
     */
    private void getHongBao() {
        mhandler = new Handler();

        mrunnable = new Runnable() {
            @Override
            public void run() {
                getRadPaper();
                //循环间隔时间  2分钟
                mhandler.postDelayed(this, 1000 * 60 * 2);

            }
        };

        mhandler.postDelayed(mrunnable, 1000 * 60);
    }

    private void getRadPaper() {
        ADUtil.getRadPaper(ADUtil.HongBaoReward2, ADUtil.WZQ_JS);
    }

    /**
     * Enables or disables back, restart, pause and undo together. A win disables them; continue or
     * double re-enables them.
     */
    public void setBackBtuEnabled(boolean bol ){
        back_class2.setEnabled(bol);
        findViewById(R.id.new_start).setEnabled(bol);
        findViewById(R.id.gamepause).setEnabled(bol);
        findViewById(R.id.main_undo).setEnabled(bol);
    }

    /**
     * Pauses only music that is playing and flags it, so playBGmp3() never starts music the switch
     * had stopped.
     */
    public static void stopBGmp3(){
        if(mp3 != null && mp3.isPlaying()){
            mp3.pause();
            isPaused = true;
        }
    }

    /**
     * Does nothing unless stopBGmp3() paused the music, or once exit() has cleared mp3.
     */
    public static void playBGmp3(){
        if(mp3 != null && isPaused){
            mp3.start();
            isPaused = false;
        }
    }
}
