/*
 * A custom Android Application that keeps two static fields (a counter and a splash flag) and
 * offers helpers for third-party setup. onCreate only zeroes the counter, so the analytics and
 * image-loader helpers run only when some caller invokes them, and they must run before those
 * libraries are used. initApplog starts the analytics SDK only in the process whose name equals
 * the package name. initImageLoader sets up the global image-loader singleton with a disk cache
 * under external storage. Two private helpers check four runtime permissions and read a manifest
 * meta-data value with a fallback.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.selnovia.org.candy.AppInfo;
import com.selnovia.org.candy.ProcessUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;

import java.io.File;

public class MyApplications extends Application {
    private static final String TAG = "OnUILifecycleListener";
    public static final String APP_ID ="YOUR_APP_ID";
    public static final String APP_CHANNEL ="DEBUG";
    /**
     * These fields are static and shared by all code in the process; onCreate resets only the
     * counter and leaves isSplash as it was.
     */
    private static int mFinalCount = 0;
    private static boolean isSplash = true;

    /**
     * Puts both static fields back to their starting values, so unlike onCreate it also sets
     * isSplash to true.
     */
    public static void reset(){
        mFinalCount = 0;
        isSplash = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mFinalCount = 0;
    }
    private void initOppoADSdk() {
    }

    /**
     * Returns true only if all four permissions are granted. Each failed check clears the flag and
     * nothing sets it back, so one denial gives false. It only checks and never requests a
     * permission.
     */
    private boolean verifyStoragePermission(Context activity) {
        boolean tmpbol = true;
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            tmpbol = false;
        }
        permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            tmpbol = false;
        }
        permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            tmpbol = false;
        }
        permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            tmpbol = false;
        }
        return tmpbol;
    }
    public void initApplog(){
        // 只在主进程中初始化
        if ((this.getPackageName()).equals(ProcessUtil.getProcessName(this))) {
            TeaAgent.init(
                    TeaConfigBuilder.create(this)
                            .setAppName(AppInfo.getAppName())
                            .setChannel(AppInfo.getAppChannel())
                            .setAid(AppInfo.getAppId())
                            .createTeaConfig());
            // Debug mode is switched on every time the SDK is initialized here.
            TeaAgent.setDebug(true);
        }
    }

    public void initBuyly(){
    }

    public void initImageLoader(Context context) {

        // Relative path: StorageUtils puts it under external storage, this app's own cache directory.
        String filePath = "Android/data/" + context.getPackageName() + "/cache/";

        //设置缓存的详细参数，ImageLoaderConfiguration
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, filePath);
        Log.d("cacheDir",cacheDir.getPath());
        // The settings work out as follows: three loader threads at priority 3 (NORM_PRIORITY 5
        // minus 2); a weakly held memory cache capped at 2 * 1024 * 1024 = 2097152 bytes; the most
        // recently queued request loaded first (LIFO); and a disk cache in cacheDir with no size
        // limit.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)//线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(2 * 1024 * 1024)  // 2 Mb
                .discCacheFileNameGenerator(new Md5FileNameGenerator())//将保存的时候的URI名称用MD5 加密
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCache(new UnlimitedDiscCache(cacheDir))//自定义缓存路径
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)超时时间
                .writeDebugLogs()
                .build();
        //全局初始化此配置
        ImageLoader.getInstance().init(config);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private String getMetaVal(String key){
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(),
                            PackageManager.GET_META_DATA);
            // When the manifest declares no meta-data at all, metaData is null. The exception this
            // throws is caught below, and the fallback is returned.
            String appMV = appInfo.metaData.getString(key);
            if(appMV!=null && !appMV.equals("")){
                return appMV;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the key is missing, its value is empty, or the lookup throws, so all three
        // cases give the same default string.
        return "defaultchannel";
    }
}
