/*
 * Connects a native game layer to the Android activity. Instance methods read device ids, storage
 * paths, network state and package data, or start camera, gallery and crop activities, and results
 * go back through static native callbacks. Static rtnObject hands out the most recent instance.
 * The image flows share one pending path, m_strImgFile: it is set when a request starts and read
 * by handleActivityResult when the matching request code returns, so a second request started
 * before the first returns overwrites it. onCreate must run before onDestroy, which unregisters
 * the receiver that onCreate registers, and SetHandler must run before showDialog.
 */
package com.mireto.Util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SysUtil {

    static final String TAG = "SysUtil";
    private Activity m_activity;
    private UIHandler m_handler;
    /**
     * Static copy of the activity from the latest constructor call; static nativeCrashed has no
     * instance and starts CrashHandler through it.
     */
    public static Activity s_act;
    private BroadcastReceiver m_connectionReceiver;

    public SysUtil(Activity act){
        m_activity = act;
        s_act = m_activity;
        // The static reference is replaced on each construction, so rtnObject returns whichever
        // SysUtil was built last.
        s_inst = this;
    }

    public void SetHandler(UIHandler handler){
        m_handler = handler;
    }

    public void onCreate(){
        // Each connectivity broadcast re-reads the state, so native code receives OnNetworkStatus
        // even when repeated events carry an unchanged state.
        m_connectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                OnNetworkStatus(isNetworkConnected());
            }
        };
        // The receiver stays registered until onDestroy; calling onCreate twice would register a
        // second receiver and lose the reference to the first.
        m_activity.registerReceiver(m_connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void onDestroy(){
        m_activity.unregisterReceiver(m_connectionReceiver);
    }

    public void pauseGame(){
        nativePause(1);
    }

    public void resumeGame(){
        nativeResume(1);
    }

    /**
     * Takes the first source that gives at least two characters: the device id, then the
     * subscriber id. After that it falls back to ANDROID_ID on API levels above FROYO, or to
     * Build.ID joined with Build.CPU_ABI otherwise. The fallback value is returned without the
     * length check.
     */
    public String getMobileID(){
        TelephonyManager tm = (TelephonyManager)m_activity.getSystemService(Activity.TELEPHONY_SERVICE);
        String sRet = tm.getDeviceId();
        if(sRet!=null && sRet.length()>=2){
            return sRet;
        }
        // getDeviceId failed, try SubscriberId
        sRet = tm.getSubscriberId();
        if(sRet!=null && sRet.length()>=2){
            return sRet;
        }
        // getSubscriberId failed, try AndroidID
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.FROYO){
            sRet = Settings.Secure.getString(m_activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }else{
        	sRet = Build.ID + Build.CPU_ABI;
        }
        
        return sRet;
    }

    /**
     * Result codes passed to the native callbacks. They differ from the platform's own values
     * (Activity.RESULT_OK is -1 and Activity.RESULT_CANCELED is 0), so handleActivityResult maps
     * them instead of forwarding resultCode.
     */
    public final static int RESULT_OK = 0;
    public final static int RESULT_CANCELED = -1;
    public final static int RESULT_ERROR = -2;

    public String getPhoneNumber(){
        TelephonyManager tm = (TelephonyManager)m_activity.getSystemService(Activity.TELEPHONY_SERVICE);
        return tm.getLine1Number();
    }

    public String getSubscriberId(){
        TelephonyManager tm = (TelephonyManager)m_activity.getSystemService(Activity.TELEPHONY_SERVICE);
        return tm.getSubscriberId();
    }

    /**
     * The three request codes 200, 201 and 202 are how handleActivityResult tells camera, crop and
     * gallery results apart.
     */
    public final static int CAPTURE_IMAGE_CODE = 200;
    private String m_strImgFile;

    /**
     * An empty path starts the camera without EXTRA_OUTPUT (the result then reports the empty
     * path). A non-empty path deletes any old file first, so what is found afterwards is the new
     * capture.
     */
    public void pickImageFromCamera(String strFile){

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try{
            // strFile must be non-null, because length() is called on it and only
            // ActivityNotFoundException is caught.
            m_strImgFile = strFile;
            if (strFile.length() > 0) {

                File file = new File(strFile);
                Uri uri = Uri.fromFile(file);

                Log.d(TAG, uri.toString());

                if (file.exists()) {
                    file.delete();
                }

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }

            // The camera branch of handleActivityResult reports only m_strImgFile and never reads
            // the returned Intent.
            intent.putExtra("return-data", true);
            m_activity.startActivityForResult(intent, CAPTURE_IMAGE_CODE);
        }catch (ActivityNotFoundException e){
            // With no camera activity available, native code gets RESULT_ERROR right away, not
            // through handleActivityResult.
            OnPickImageFromCamera(RESULT_ERROR, null);
        }
    }

    /**
     * Returns true when the request code is one of the three started here, so the caller can skip
     * its own handling, and false for any other code. Camera success reports the stored path. Crop
     * and gallery success both need a Bitmap in the "data" extra, which is written as JPEG to the
     * stored path before that path is reported.
     */
    public boolean handleActivityResult(int nRequestCode, int resultCode, Intent data){

        Log.d(TAG, "resultCode:" + nRequestCode);

        if(nRequestCode==CAPTURE_IMAGE_CODE){
            // For example, a camera resultCode of -1 (Activity.RESULT_OK) is reported as 0. Any
            // code other than OK or CANCELED becomes RESULT_ERROR.
            if (resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "pickImageFromCamera handleActivityResult Activity.RESULT_OK");
                OnPickImageFromCamera(RESULT_OK, m_strImgFile);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.d(TAG, "pickImageFromCamera handleActivityResult Activity.RESULT_CANCELED");
                OnPickImageFromCamera(RESULT_CANCELED, null);
            } else {
                Log.d(TAG, "pickImageFromCamera handleActivityResult error");
                OnPickImageFromCamera(RESULT_ERROR, null);
            }

            return true;
        } else if(nRequestCode==CROP_CAPTUREDIMAGE_CODE) {
            Log.d(TAG, "requestCode == CROP_CAPTUREDIMAGE_CODE");

            if (resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "cropImage handleActivityResult Activity.RESULT_OK");

                // bSucc stays false unless the data, the bitmap and the save all succeed, so every
                // failure reaches the single RESULT_ERROR report below.
                boolean bSucc = false;
                if (data != null)
                {
                    Bitmap bmp = data.getParcelableExtra("data");
                    if(null!=bmp){
                        if(saveBitmap(bmp, m_strImgFile)){
                            bSucc = true;
                            OnCropImage(RESULT_OK, m_strImgFile);
                        }
                    }
                }

                if(!bSucc){
                    OnCropImage(RESULT_ERROR, null);
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.d(TAG, "cropImage handleActivityResult Activity.RESULT_CANCELED");
                OnCropImage(RESULT_CANCELED, null);
            } else {
                Log.d(TAG, "cropImage handleActivityResult error");
                OnCropImage(RESULT_ERROR, null);
            }

            return true;
        } else if(nRequestCode==PICK_PHOTO_FROM_GALLERY_CODE){
            Log.d(TAG, "requestCode == PHOTO_PICKED_WITH_DATA");
            if (resultCode == Activity.RESULT_OK) {
                // Unlike the crop branch, each failure here (no data, no bitmap, failed save)
                // reports RESULT_ERROR in its own branch.
                if (data != null)
                {
                    Log.d(TAG, "pickPhotoFromGallery handleActivityResult Activity.RESULT_OK");

                    Bitmap bmp = data.getParcelableExtra("data");
                    if(null!=bmp){
                        if(saveBitmap(bmp, m_strImgFile)){
                            OnPickPhotoFromGallery(RESULT_OK, m_strImgFile);
                        }else{
                            OnPickPhotoFromGallery(RESULT_ERROR, null);
                        }
                    }else{
                        OnPickPhotoFromGallery(RESULT_ERROR, null );
                    }

                } else {
                    Log.d(TAG, "pickPhotoFromGallery handleActivityResult Activity.RESULT_OK, but no data");
                    OnPickPhotoFromGallery(RESULT_ERROR, null);
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.d(TAG, "pickPhotoFromGallery handleActivityResult Activity.RESULT_CANCELED");
                OnPickPhotoFromGallery(RESULT_CANCELED, null);
            } else {
                Log.d(TAG, "pickPhotoFromGallery handleActivityResult error");
                OnPickPhotoFromGallery(RESULT_ERROR, null);
            }

            return true;
        }

        return false;
    }

    /**
     * Rebuilds the path from its parent and name and adds a trailing separator, so callers can
     * append file names. For example, parent "/a/b" and name "cache" give "/a/b/cache/".
     */
    public String getCacheDir() {
        File cacheDir = m_activity.getCacheDir();
        return cacheDir.getParent() + File.separator+ cacheDir.getName() + File.separator;
    }

    public String getFilesDir() {
        File filesDir = m_activity.getFilesDir();
        return filesDir.getParent() + File.separator+ filesDir.getName() + File.separator;
    }

    /**
     * getExternalCacheDir() can return null when external storage is unavailable: the internal
     * cache directory stands in then.
     */
    public String getExternalCacheDir() {
        // If getExternalCacheDir() returns null, the internal cache directory is used in its
        // place.
        File cacheDir = m_activity.getExternalCacheDir();
        if (cacheDir == null) {
            return getCacheDir();
        }
        return cacheDir.getParent() + File.separator+ cacheDir.getName() + File.separator ;
    }

    /**
     * The trailing separator matches the other directory getters, so a file name can be appended
     * directly.
     */
    public String getExternalStorageDirectory(){
        return android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    public String getPackageName(){
        return m_activity.getPackageName();
    }

    public String getBuildModel(){
        return Build.MODEL;
    }

    public String getBuildManufacturer(){
        return Build.MANUFACTURER;
    }

    public final static int PICK_PHOTO_FROM_GALLERY_CODE = 202;
    /**
     * A missing picker is reported through the return value false, not a native callback. The
     * extras ask for a square CROP_WIDTH by CROP_HEIGHT (126 by 126) image returned inline, which
     * handleActivityResult saves to strFile.
     */
    public boolean pickPhotoFromGallery(String strFile){

        // Set before the try, so even a failed start replaces the pending path.
        m_strImgFile = strFile;

        try {
            final Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);

            intent.putExtra("outputX", CROP_WIDTH);
            intent.putExtra("outputY", CROP_HEIGHT);
            intent.putExtra("return-data", true);
            intent.putExtra("scale", true);
            intent.putExtra("noFaceDetection", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            m_activity.startActivityForResult(intent,
                    PICK_PHOTO_FROM_GALLERY_CODE);
            return true;
        } catch (final ActivityNotFoundException e) {

            return false;
        }
    }

    public final static int CROP_CAPTUREDIMAGE_CODE = 201;
    /**
     * The source is passed as a file Uri. The cropped bitmap comes back under
     * CROP_CAPTUREDIMAGE_CODE and is saved to strDstFile.
     */
    public boolean cropImage(String strSrcFile, String strDstFile) {

        try {
            m_strImgFile = strDstFile;

            File file = new File(strSrcFile);
            Intent intent = getCropImageIntent(Uri.fromFile(file));

            m_activity.startActivityForResult(intent, CROP_CAPTUREDIMAGE_CODE);

            return true;

        } catch (final ActivityNotFoundException e) {

            return false;

        }
    }

    /**
     * Shared by the gallery intent and getCropImageIntent, so both flows produce the same output
     * size.
     */
    public final static int CROP_WIDTH = 126;
    public final static int CROP_HEIGHT = 126;
    /**
     * Deletes any existing file, creates a new one and writes bmp as JPEG at quality 100. Returns
     * true only when both createNewFile and compress succeed. The do/while(false) lets each
     * failure break to the single return, and any exception yields false.
     */
    public boolean saveBitmap(Bitmap bmp, String strFileName){

        boolean bRet = false;
        do{
            try {
                Log.d(TAG, "saveBitmap:" + strFileName);
                File f = new File(strFileName);
                if (f.exists()) {
                    f.delete();
                }

                bRet = f.createNewFile();
                if(!bRet){
                    Log.d(TAG, "Can't create file:" + strFileName);
                    break;
                }

                FileOutputStream fOut = new FileOutputStream(f);

                bRet = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

                if(!bRet){
                    Log.d(TAG, "Compress file fail:" + strFileName);
                    // The stream is closed before breaking out on compress failure.
                    fOut.close();
                    break;
                }

                fOut.flush();
                fOut.close();

            } catch (Exception e) {
                bRet = false;
                Log.d(TAG, "saveBitmap exception");
                break;
            }

            Log.d(TAG, "saveBitmap success.");
        } while(false);

        return bRet;
    }

    /**
     * Builds the crop request for photoUri with the same square-aspect and size extras as the
     * gallery picker, asking for the result inline in the "data" extra.
     */
    public static Intent getCropImageIntent(Uri photoUri) {


        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", CROP_WIDTH);
        intent.putExtra("outputY", CROP_HEIGHT);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("return-data", true);

        return intent;
    }

    public void TCAgentEvent(final String eventid){
        /// 保证在主线程中执行
        m_activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    public void TCAgentEvent(final String eventid, final String eventlabel){
        /// 保证在主线程中执行
        m_activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * Packs the arguments into a DialogMessage and posts it to m_handler, so the dialog is built
     * in UIHandler.handleMessage on the handler's thread. Null or empty button text leaves that
     * button out, and bModal makes the dialog non-cancelable.
     */
    public void showDialog(String pTitle, String pMessage, String pBtnPositive, String pBtnNegative, String pBtnNeutral, String pTag, boolean bModal)
    {
        Message msg = new Message();
        msg.what = UIHandler.HANDLER_SHOW_DIALOG;
        msg.obj = new UIHandler.DialogMessage(pTitle, pMessage, pBtnPositive, pBtnNegative, pBtnNeutral, pTag, bModal);
        m_handler.sendMessage(msg);
    }

    /**
     * Returns false when there is no active network; otherwise returns that network's
     * isAvailable().
     */
    public boolean isNetworkConnected() { 
    	ConnectivityManager mConnectivityManager;
    	NetworkInfo mNetworkInfo;
    	mConnectivityManager = (ConnectivityManager) m_activity.getSystemService(Context.CONNECTIVITY_SERVICE); 
    	mNetworkInfo = mConnectivityManager.getActiveNetworkInfo(); 
    	if (mNetworkInfo != null){ 
    		return mNetworkInfo.isAvailable(); 
    	}else{
    		return false;
    	}
    }
    
    /**
     * Looks up the Wi-Fi network by type; no info for that type gives false.
     */
    public boolean isWifiConnected() {
    	ConnectivityManager mConnectivityManager;
    	NetworkInfo mWiFiNetworkInfo;
    	mConnectivityManager = (ConnectivityManager) m_activity.getSystemService(Context.CONNECTIVITY_SERVICE); 
    	mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
    	if(mWiFiNetworkInfo != null){ 
    		return mWiFiNetworkInfo.isConnected(); 
    	}else{
    		return false;
    	}
    }
    
    /**
     * Same as isWifiConnected but for the mobile network type.
     */
    public boolean isMobileConnected() { 
    	ConnectivityManager mConnectivityManager;
    	NetworkInfo mMobileNetworkInfo; 
    	mConnectivityManager = (ConnectivityManager) m_activity.getSystemService(Context.CONNECTIVITY_SERVICE); 
    	mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); 
    	if (mMobileNetworkInfo != null){ 
    		return mMobileNetworkInfo.isConnected(); 
    	}else{
    		return false;
    	}
    }
    
    /**
     * Returns a ConnectivityManager type constant such as TYPE_WIFI, or -1 when there is no active
     * network or it is not available.
     */
    public int getConnectedType() { 
    	ConnectivityManager mConnectivityManager;
    	NetworkInfo mNetworkInfo;
    	mConnectivityManager = (ConnectivityManager) m_activity.getSystemService(Context.CONNECTIVITY_SERVICE); 
    	mNetworkInfo = mConnectivityManager.getActiveNetworkInfo(); 
    	if (mNetworkInfo != null && mNetworkInfo.isAvailable()){
    		return mNetworkInfo.getType(); 
    	}else{
    		return -1;
    	}
    }

    /**
     * True only for the exact MEDIA_MOUNTED state, so a read-only mount (MEDIA_MOUNTED_READ_ONLY)
     * gives false.
     */
    public boolean isSDCardMounted(){
        if(Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Implemented in a loaded native library; pauseGame and resumeGame both pass 1.
     */
    public native static void nativePause(int n);
    public native static void nativeResume(int n);
    public native static void nativeChangePropDiamond(int n);
    public native static int nativeGetDiamondNum();
    public static Object s_inst;

    /**
     * Returns the most recently constructed SysUtil as a plain Object, or null before any
     * construction.
     */
    public static Object rtnObject(){
        return s_inst;
    }

    // 游戏崩溃处理
    static public void nativeCrashed(){
        // Prints a Java stack trace at this point, then opens CrashHandler. This needs s_act, so a
        // SysUtil must have been constructed first.
        new RuntimeException("crashed here (native trace should follow after the Java trace)").printStackTrace();
        s_act.startActivity(new Intent(s_act, CrashHandler.class));
    }

    /**
     * Reads every line and puts "\n" after each, then keeps only the last 200*1024 = 204800
     * characters. For example, 250000 characters drops the first 45200.
     */
    static String readAllOf(InputStream s) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(s), 8096);
        StringBuilder log = new StringBuilder();
        String line;

        while ((line = reader.readLine()) != null) {
            log.append(line);
            log.append("\n");
        }

        int nMaxSize = 200*1024;
        if(log.length()>nMaxSize){
            log.delete(0, log.length()-nMaxSize);
        }

        return log.toString();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    // UMeng 友盟分析
    public void UMeng_Feedback(){
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    // JNI调用

    public native static void OnPickImageFromCamera(int result, String szPath);
    /**
     * Each receives one of the RESULT_* codes; the path is non-null only with RESULT_OK.
     */
    public native static void OnPickPhotoFromGallery(int result, String szPath);
    public native static void OnCropImage(int result, String szPath);
    public native static void OnNetworkStatus(boolean bIsConnected);

    /**
     * Returns an empty string if the package lookup fails.
     */
    public String getVersionName() {
    	String version = "";
    	PackageManager packageManager = m_activity.getPackageManager();
    	try {
    		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
    		version = packInfo.versionName;
    	} catch (PackageManager.NameNotFoundException e) {
    	}
    	return version;
    }
    
 // 获取META_DATA数据  
    public String getApplicationMetaData(String strName) {
    	// Returns an empty string if the package lookup fails; Bundle.getString gives null for a
    	// missing key or a non-string value.
    	String strVal = "";
    	Log.d(TAG ,strName);
    	try {
    		ApplicationInfo appInfo = m_activity.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
    		strVal = appInfo.metaData.getString(strName);
    	} catch (PackageManager.NameNotFoundException e) {
    	}

    	return strVal;
    }

    /**
     * Opens the URL with ACTION_VIEW and ignores the case where no activity can handle it. It
     * always returns an empty string.
     */
    public String ShowUrl(String strURL) {
    	Intent intent = new Intent();          
    	intent.setAction(Intent.ACTION_VIEW);    
    	Uri content_url = Uri.parse(strURL);   
    	intent.setData(content_url);  
    	try {
    		m_activity.startActivity(intent);
    	} catch (ActivityNotFoundException e) {
    	}
    	return "";
    }
}
