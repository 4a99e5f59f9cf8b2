package com.vivo.mobilead.vivodemo.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.rise.zqqw.vivo.R;
import com.vivo.mobilead.vivodemo.App;
import com.vivo.mobilead.vivodemo.util.SettingSp;

/**
 * Screen that edits ad configuration values held in SettingSp; saved changes take effect only
 * after the app restarts.
 */
public class ConfigurationActivity extends BaseActivity {

    private EditText mEtServer;
    private EditText mEtMedia;
    private EditText mEtSplashId;
    private EditText mEtBannerId;
    private EditText mEtInterstitialId;
    private EditText mEtVideoInterstitialId;
    private EditText mEtNativeStreamId;
    private EditText mEtIcon;
    private EditText mEtVideoId;
    private EditText mEtSplashAdTime;
    private EditText mEtBannerAdTime;
    private EditText mEtAppTitle;
    private EditText mEtAppDesc;
    private Button mBtnSure;
    private Button mBtnRecover;

    private RadioGroup mRgpHot;
    private RadioButton mRbtOpenPortrait;
    private RadioButton mRbtOpenLandscape;
    private RadioButton mRbtClose;

    @Override
    protected void doInit() {
        setContentView(R.layout.activity_config);
        initView();
    }

    private void initView() {

        mEtServer = findViewById(R.id.et_server);
        mEtMedia = findViewById(R.id.et_media_id);
        mEtSplashId = findViewById(R.id.et_splash_id);
        mEtBannerId = findViewById(R.id.et_banner_id);
        mEtInterstitialId = findViewById(R.id.et_interstitial_id);
        mEtVideoInterstitialId = findViewById(R.id.et_video_interstitial_id);
        mEtNativeStreamId = findViewById(R.id.et_native_stream_id);
        mEtVideoId = findViewById(R.id.et_video_id);
        mEtSplashAdTime = findViewById(R.id.et_splash_ad_time);
        mEtBannerAdTime = findViewById(R.id.et_banner_ad_time);
        mEtAppTitle = findViewById(R.id.et_app_title);
        mEtAppDesc = findViewById(R.id.et_app_desc);
        mEtIcon = findViewById(R.id.et_icon_id);
        mBtnSure = findViewById(R.id.btn_sure);
        mBtnRecover = findViewById(R.id.btn_recover);

        mRgpHot = findViewById(R.id.rgp_hot);
        mRbtOpenPortrait = findViewById(R.id.rbt_openPortrait);
        mRbtOpenLandscape = findViewById(R.id.rbt_openLandscape);
        mRbtClose = findViewById(R.id.rbt_close);


        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        mBtnRecover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recover();
            }
        });

        // Written to storage as soon as the selection changes, without waiting for the confirm
        // button: 2 means landscape, 1 portrait, -1 off.
        mRgpHot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rbt_openLandscape){
                    SettingSp.getInstance().setIntValue("hot_splash", 2);
                }else if(checkedId == R.id.rbt_openPortrait){
                    SettingSp.getInstance().setIntValue("hot_splash", 1);
                }else{
                    SettingSp.getInstance().setIntValue("hot_splash", -1);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshConfigInfo();
    }

    private void refreshConfigInfo() {

        mEtServer.setHint("配置服务器地址：" + SettingSp.getInstance().getStringValue("server_url"));
        mEtMedia.setHint("配置媒体位：" + SettingSp.getInstance().getStringValue("media_id"));
        mEtSplashId.setHint("配置开屏广告位：" + SettingSp.getInstance().getStringValue("splash_position_id"));
        mEtBannerId.setHint("配置Banner广告位：" + SettingSp.getInstance().getStringValue("banner_position_id"));
        mEtInterstitialId.setHint("配置插屏广告位：" + SettingSp.getInstance().getStringValue("interstitial_position_id"));
        mEtVideoInterstitialId.setHint("配置插屏视频广告位：" + SettingSp.getInstance().getStringValue("interstitial_video_position_id"));
        mEtNativeStreamId.setHint("配置原生信息流广告位：" + SettingSp.getInstance().getStringValue("native_stream_position_id"));
        mEtIcon.setHint("配置悬浮Icon广告位：" + SettingSp.getInstance().getStringValue("float_icon"));
        mEtVideoId.setHint("配置激励视频广告位：" + SettingSp.getInstance().getStringValue("video_position_id"));
        mEtAppTitle.setHint("配置应用标题：" + SettingSp.getInstance().getStringValue("app_title"));
        mEtAppDesc.setHint("配置应用内容：" + SettingSp.getInstance().getStringValue("app_desc"));
        // When nothing is stored, this default of 1 matches the default App reads, so the portrait
        // button is checked.
        if(SettingSp.getInstance().getInt("hot_splash", 1) == 1){
            mRbtOpenPortrait.setChecked(true);
        }else if(SettingSp.getInstance().getInt("hot_splash", 1)==2) {
            mRbtOpenLandscape.setChecked(true);
        }else{
            mRbtClose.setChecked(true);
        }
    }

    /**
     * Saves every non-empty field and leaves the others unchanged, so an empty box keeps the
     * current value rather than clearing it.
     */
    private void sure() {

        String serverUrl = mEtServer.getText().toString().trim();
        String mediaId = mEtMedia.getText().toString().trim();
        String splashPositionId = mEtSplashId.getText().toString().trim();
        String bannerPositionId = mEtBannerId.getText().toString().trim();
        String interstitialPositionId = mEtInterstitialId.getText().toString().trim();
        String videoInterstitialPositionId = mEtVideoInterstitialId.getText().toString().trim();
        String nativeStreamPositionId = mEtNativeStreamId.getText().toString().trim();
        String videoPositionId = mEtVideoId.getText().toString().trim();
        String splashTimeValue = mEtSplashAdTime.getText().toString().trim();
        String bannerTimeValue = mEtBannerAdTime.getText().toString().trim();
        String appTitle = mEtAppTitle.getText().toString().trim();
        String appDesc = mEtAppDesc.getText().toString().trim();
        String floatIcon = mEtIcon.getText().toString().trim();

        // Both times are parsed before anything is written, so a bad number saves nothing rather
        // than only part of the fields.
        try {
            if (!TextUtils.isEmpty(splashTimeValue)) {
                Integer.parseInt(splashTimeValue);
            }
            if(!TextUtils.isEmpty(bannerTimeValue)){
                Integer.parseInt(bannerTimeValue);
            }
        } catch (Exception e) {
            Toast.makeText(this, "请检查开屏时间或者Banner时间", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.isEmpty(serverUrl)) {
            SettingSp.getInstance().setStringValue("server_url", "http://" + serverUrl);
        }

        if (!TextUtils.isEmpty(mediaId)) {
            SettingSp.getInstance().setStringValue("media_id", mediaId);
        }

        if (!TextUtils.isEmpty(splashPositionId)) {
            SettingSp.getInstance().setStringValue("splash_position_id", splashPositionId);
        }

        if (!TextUtils.isEmpty(bannerPositionId)) {
            SettingSp.getInstance().setStringValue("banner_position_id", bannerPositionId);
        }

        if (!TextUtils.isEmpty(interstitialPositionId)) {
            SettingSp.getInstance().setStringValue("interstitial_position_id", interstitialPositionId);
        }

        if (!TextUtils.isEmpty(nativeStreamPositionId)) {
            SettingSp.getInstance().setStringValue("native_stream_position_id", nativeStreamPositionId);
        }

        if (!TextUtils.isEmpty(videoPositionId)) {
            SettingSp.getInstance().setStringValue("video_position_id", videoPositionId);
        }

        if (!TextUtils.isEmpty(splashTimeValue)) {
            SettingSp.getInstance().setIntValue("splash_ad_time", Integer.parseInt(splashTimeValue));
        }
        if (!TextUtils.isEmpty(bannerTimeValue)) {
            SettingSp.getInstance().setIntValue("banner_ad_time", Integer.parseInt(bannerTimeValue));
        }

        if (!TextUtils.isEmpty(appTitle)) {
            SettingSp.getInstance().setStringValue("app_title", appTitle);
        }

        if (!TextUtils.isEmpty(appDesc)) {
            SettingSp.getInstance().setStringValue("app_desc", appDesc);
        }

        if (!TextUtils.isEmpty(videoInterstitialPositionId)) {
            SettingSp.getInstance().setStringValue("interstitial_video_position_id", videoInterstitialPositionId);
        }

        if (!TextUtils.isEmpty(floatIcon)) {
            SettingSp.getInstance().setStringValue("float_icon", floatIcon);
        }

        // Clears the ad SDK's own preference file after saving.
        clearConfigSp();
        Toast.makeText(App.getInstance(), "已修改配置！重启生效", Toast.LENGTH_SHORT).show();
    }


    /**
     * Writes fixed default values for every key, including hot_splash set to 1, then refreshes the
     * hints so the screen shows them right away.
     */
    private void recover() {

        String serverUrl = "";
        String mediaId = "YOUR_MEDIA_ID";
        String splashPositionId = "YOUR_SPLASH_POSITION_ID";
        String bannerPositionId = "YOUR_BANNER_POSITION_ID";
        String interstialPostionId = "YOUR_INTERSTITIAL_POSITION_ID";
        String nativeStreamPostionId = "YOUR_NATIVE_STREAM_POSITION_ID";
        String videoPostionId = "YOUR_VIDEO_POSITION_ID";
        // The interstitial video default is the same value as the plain interstitial default.
        String videoInterstialPostionId = "YOUR_INTERSTITIAL_POSITION_ID";
        int splashTime = 3;
        int bannerTime = 15;
        String appTitle = "最强棋王";
        String appDesc = "";
        String defaultIcon = "YOUR_FLOAT_ICON_POSITION_ID";

        SettingSp.getInstance().setStringValue("server_url", serverUrl);
        SettingSp.getInstance().setStringValue("media_id", mediaId);
        SettingSp.getInstance().setStringValue("splash_position_id", splashPositionId);
        SettingSp.getInstance().setStringValue("banner_position_id", bannerPositionId);
        SettingSp.getInstance().setStringValue("interstitial_position_id", interstialPostionId);
        SettingSp.getInstance().setStringValue("interstitial_video_position_id", videoInterstialPostionId);
        SettingSp.getInstance().setStringValue("native_stream_position_id", nativeStreamPostionId);
        SettingSp.getInstance().setStringValue("float_icon", defaultIcon);
        SettingSp.getInstance().setStringValue("video_position_id", videoPostionId);
        SettingSp.getInstance().setIntValue("splash_ad_time", splashTime);
        SettingSp.getInstance().setIntValue("banner_ad_time", bannerTime);
        SettingSp.getInstance().setStringValue("app_title", appTitle);
        SettingSp.getInstance().setStringValue("app_desc", appDesc);
        SettingSp.getInstance().setIntValue("hot_splash", 1);

        clearConfigSp();
        Toast.makeText(App.getInstance(), "已恢复默认配置！重启生效", Toast.LENGTH_SHORT).show();
        refreshConfigInfo();
    }

    /**
     * Removes every entry in the VivoOpenAdSDK preference file; apply writes to disk in the
     * background, so this returns before the write has finished.
     */
    private void clearConfigSp(){
        SharedPreferences sp = getSharedPreferences("VivoOpenAdSDK", MODE_PRIVATE);
        sp.edit().clear().apply();
    }

}
