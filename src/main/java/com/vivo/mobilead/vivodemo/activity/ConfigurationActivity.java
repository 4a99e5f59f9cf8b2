/*
 * Settings screen that edits the ad configuration held in SettingSp. The text fields show the
 * currently stored values as hints, refreshed on every onResume. The confirm button validates the
 * two time fields, writes only the non-empty inputs and then clears the VivoOpenAdSDK preferences,
 * while the restore button writes every default back. The hot splash radio group writes its choice
 * the moment it changes, apart from both buttons, and App reads that value at the next process
 * start.
 */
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
import com.vivo.mobilead.vivodemo.util.Constants.ConfigureKey;
import com.vivo.mobilead.vivodemo.util.Constants.DefaultConfigValue;
import com.vivo.mobilead.vivodemo.util.SettingSp;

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

    /**
     * Backs the HOT_SPLASH setting: portrait stores 1, landscape 2 and close -1.
     */
    private RadioGroup mRgpHot;
    private RadioButton mRbtOpenPortrait;
    private RadioButton mRbtOpenLandscape;
    private RadioButton mRbtClose;

    @Override
    protected void doInit() {
        setContentView(R.layout.activity_config);
        initView();
    }

    /**
     * Binds every view and attaches the listeners; doInit calls it once after the layout is set,
     * so the later methods can rely on these fields being non-null.
     */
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

        // Writes immediately, so a choice persists even if confirm is never pressed; any checked
        // id other than the two open buttons counts as off.
        mRgpHot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rbt_openLandscape){
                    SettingSp.getInstance().setIntValue(ConfigureKey.HOT_SPLASH, 2);
                }else if(checkedId == R.id.rbt_openPortrait){
                    SettingSp.getInstance().setIntValue(ConfigureKey.HOT_SPLASH, 1);
                }else{
                    SettingSp.getInstance().setIntValue(ConfigureKey.HOT_SPLASH, -1);
                }
            }
        });
    }

    /**
     * Refreshing on resume also picks up HOT_SPLASH changes, such as the -1 App writes after using
     * the policy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshConfigInfo();
    }

    /**
     * Only the hints are updated; any text already typed stays in the fields.
     */
    private void refreshConfigInfo() {

        // Each hint is a fixed label followed by the stored value, so the hint text depends on
        // what getStringValue returns for the key.
        mEtServer.setHint("配置服务器地址：" + SettingSp.getInstance().getStringValue(ConfigureKey.SERVER_URL));
        mEtMedia.setHint("配置媒体位：" + SettingSp.getInstance().getStringValue(ConfigureKey.MEDIA_ID));
        mEtSplashId.setHint("配置开屏广告位：" + SettingSp.getInstance().getStringValue(ConfigureKey.SPLASH_POSITION_ID));
        mEtBannerId.setHint("配置Banner广告位：" + SettingSp.getInstance().getStringValue(ConfigureKey.BANNER_POSITION_ID));
        mEtInterstitialId.setHint("配置插屏广告位：" + SettingSp.getInstance().getStringValue(ConfigureKey.INTERSTITIAL_POSITION_ID));
        mEtVideoInterstitialId.setHint("配置插屏视频广告位：" + SettingSp.getInstance().getStringValue(ConfigureKey.VIDEO_INTERSTITIAL_POSITION_ID));
        mEtNativeStreamId.setHint("配置原生信息流广告位：" + SettingSp.getInstance().getStringValue(ConfigureKey.NATIVE_STREAM_POSITION_ID));
        mEtIcon.setHint("配置悬浮Icon广告位：" + SettingSp.getInstance().getStringValue(ConfigureKey.FLOAT_ICON));
        mEtVideoId.setHint("配置激励视频广告位：" + SettingSp.getInstance().getStringValue(ConfigureKey.VIDEO_POSITION_ID));
        mEtAppTitle.setHint("配置应用标题：" + SettingSp.getInstance().getStringValue(ConfigureKey.APP_TITLE));
        mEtAppDesc.setHint("配置应用内容：" + SettingSp.getInstance().getStringValue(ConfigureKey.APP_DESC));
        // When nothing is stored, this is the default App reads, so the portrait button is checked.
        if(SettingSp.getInstance().getInt(ConfigureKey.HOT_SPLASH, DefaultConfigValue.HOT_SPLASH) == 1){
            mRbtOpenPortrait.setChecked(true);
        }else if(SettingSp.getInstance().getInt(ConfigureKey.HOT_SPLASH, DefaultConfigValue.HOT_SPLASH)==2) {
            mRbtOpenLandscape.setChecked(true);
        }else{
            // setChecked fires the group listener when the checked button changes, so a stored
            // value other than 1 or 2 is written back as -1 here.
            mRbtClose.setChecked(true);
        }
    }

    /**
     * Saves the form: empty fields keep their stored values, and nothing is written if either time
     * field fails to parse.
     */
    private void sure() {

        // Each input is trimmed, so a field holding only whitespace counts as empty and is
        // skipped.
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

        // Both times are parsed before any write so that a bad value aborts the whole save; for
        // example "5s", or "99999999999" which exceeds the int range, throws NumberFormatException
        // and leaves every setting unchanged.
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
            // The scheme is prepended here, so the field expects the address without one.
            SettingSp.getInstance().setStringValue(ConfigureKey.SERVER_URL, "http://" + serverUrl);
        }

        if (!TextUtils.isEmpty(mediaId)) {
            SettingSp.getInstance().setStringValue(ConfigureKey.MEDIA_ID, mediaId);
        }

        if (!TextUtils.isEmpty(splashPositionId)) {
            SettingSp.getInstance().setStringValue(ConfigureKey.SPLASH_POSITION_ID, splashPositionId);
        }

        if (!TextUtils.isEmpty(bannerPositionId)) {
            SettingSp.getInstance().setStringValue(ConfigureKey.BANNER_POSITION_ID, bannerPositionId);
        }

        if (!TextUtils.isEmpty(interstitialPositionId)) {
            SettingSp.getInstance().setStringValue(ConfigureKey.INTERSTITIAL_POSITION_ID, interstitialPositionId);
        }

        if (!TextUtils.isEmpty(nativeStreamPositionId)) {
            SettingSp.getInstance().setStringValue(ConfigureKey.NATIVE_STREAM_POSITION_ID, nativeStreamPositionId);
        }

        if (!TextUtils.isEmpty(videoPositionId)) {
            SettingSp.getInstance().setStringValue(ConfigureKey.VIDEO_POSITION_ID, videoPositionId);
        }

        if (!TextUtils.isEmpty(splashTimeValue)) {
            // These parses cannot throw, since the same strings already passed the check above.
            SettingSp.getInstance().setIntValue(ConfigureKey.SPLASH_AD_TIME, Integer.parseInt(splashTimeValue));
        }
        if (!TextUtils.isEmpty(bannerTimeValue)) {
            SettingSp.getInstance().setIntValue(ConfigureKey.BANNER_AD_TIME, Integer.parseInt(bannerTimeValue));
        }

        if (!TextUtils.isEmpty(appTitle)) {
            SettingSp.getInstance().setStringValue(ConfigureKey.APP_TITLE, appTitle);
        }

        if (!TextUtils.isEmpty(appDesc)) {
            SettingSp.getInstance().setStringValue(ConfigureKey.APP_DESC, appDesc);
        }

        if (!TextUtils.isEmpty(videoInterstitialPositionId)) {
            SettingSp.getInstance().setStringValue(ConfigureKey.VIDEO_INTERSTITIAL_POSITION_ID, videoInterstitialPositionId);
        }

        if (!TextUtils.isEmpty(floatIcon)) {
            SettingSp.getInstance().setStringValue(ConfigureKey.FLOAT_ICON, floatIcon);
        }

        // Reached only after a successful save; the toast says a restart is needed because App and
        // BannerActivity read these values when they start, not here.
        clearConfigSp();
        Toast.makeText(App.getInstance(), "已修改配置！重启生效", Toast.LENGTH_SHORT).show();
    }


    /**
     * Resets every setting, HOT_SPLASH included, to its default, then clears the same preferences
     * file and refreshes the hints and radio buttons.
     */
    private void recover() {

        SettingSp.getInstance().setStringValue(ConfigureKey.SERVER_URL, DefaultConfigValue.SERVER_URL);
        SettingSp.getInstance().setStringValue(ConfigureKey.MEDIA_ID, DefaultConfigValue.MEDIA_ID);
        SettingSp.getInstance().setStringValue(ConfigureKey.SPLASH_POSITION_ID, DefaultConfigValue.SPLASH_POSITION_ID);
        SettingSp.getInstance().setStringValue(ConfigureKey.BANNER_POSITION_ID, DefaultConfigValue.BANNER_POSITION_ID);
        SettingSp.getInstance().setStringValue(ConfigureKey.INTERSTITIAL_POSITION_ID, DefaultConfigValue.INTERSTITIAL_POSITION_ID);
        SettingSp.getInstance().setStringValue(ConfigureKey.VIDEO_INTERSTITIAL_POSITION_ID, DefaultConfigValue.VIDEO_INTERSTITIAL_POSITION_ID);
        SettingSp.getInstance().setStringValue(ConfigureKey.NATIVE_STREAM_POSITION_ID, "YOUR_NATIVE_STREAM_POSITION_ID");
        SettingSp.getInstance().setStringValue(ConfigureKey.FLOAT_ICON, DefaultConfigValue.FLOAT_ICON);
        SettingSp.getInstance().setStringValue(ConfigureKey.VIDEO_POSITION_ID, DefaultConfigValue.VIDEO_POSITION_ID);
        SettingSp.getInstance().setIntValue(ConfigureKey.SPLASH_AD_TIME, DefaultConfigValue.SPLASH_AD_TIME);
        SettingSp.getInstance().setIntValue(ConfigureKey.BANNER_AD_TIME, DefaultConfigValue.BANNER_AD_TIME);
        SettingSp.getInstance().setStringValue(ConfigureKey.APP_TITLE, DefaultConfigValue.APP_TITLE);
        SettingSp.getInstance().setStringValue(ConfigureKey.APP_DESC, DefaultConfigValue.APP_DESC);
        SettingSp.getInstance().setIntValue(ConfigureKey.HOT_SPLASH, DefaultConfigValue.HOT_SPLASH);

        clearConfigSp();
        Toast.makeText(App.getInstance(), "已恢复默认配置！重启生效", Toast.LENGTH_SHORT).show();
        // Runs last so the hints and the radio selection reflect the values just written.
        refreshConfigInfo();
    }

    /**
     * Empties every entry in the private preferences file named VivoOpenAdSDK; apply() updates
     * memory at once and writes to disk in the background.
     */
    private void clearConfigSp(){
        SharedPreferences sp = getSharedPreferences("VivoOpenAdSDK", MODE_PRIVATE);
        sp.edit().clear().apply();
    }

}
