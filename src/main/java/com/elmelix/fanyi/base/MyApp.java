/*
 * Application class that wires up app-wide services in stages. A static block registers the
 * default SmartRefreshLayout header and footer before any layout is built. onCreate runs the
 * signature check, publishes the instance, initializes MainUtil and logging, and calls only
 * UMConfigure.preInit. initUmeng later opens the "collect_db" greenDAO session, sets up
 * FileDownloader, fully initializes Umeng and starts AdSdk. The from/to id pairs are stored in the
 * "com.elmelix.fanyi" SharedPreferences, and each getter rereads that store.
 */
package com.elmelix.fanyi.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.elmelix.fanyi.BuildConfig;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.ui.ad.util.AdSdk;
import com.elmelix.fanyi.ui.collect.dao.DaoMaster;
import com.elmelix.fanyi.ui.collect.dao.DaoSession;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.MD5Util;
import com.elmelix.fanyi.util.MainUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.elmelix.fanyi.widget.header_footer.MyRefreshFooter;
import com.elmelix.fanyi.widget.header_footer.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApp extends SuperApplication {

    /**
     * Assigned in onCreate after safeCheck, so it is null before then.
     */
    public static MyApp instances;

    private DaoSession mDaoSession;
    private static SharedPreferences sharedPreferences;
    private SQLiteDatabase db;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    /**
     * Cached copies only; every getter overwrites its field from the preferences before returning
     * it.
     */
    private int fromId, toId, fromIdPhoto, toIdPhoto, fromIdVoice;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                new DefaultRefreshHeaderCreator() {
                    // Applied to every SmartRefreshLayout that has no header of its own: grey
                    // primary colors, a loading icon at size 20, and text sizes 13 and 11.
                    @Override
                    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                        layout.setPrimaryColorsId(R.color.background_grey, R.color.grey);
                        MyRefreshHeader header = new MyRefreshHeader(context);
                        header.setProgressResource(R.mipmap.loading);
                        header.setDrawableProgressSize(20);
                        header.setTitleTextSize(13);
                        header.setTextSizeTime(11);
                        return header;
                    }
                }
        );
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                new DefaultRefreshFooterCreator() {
                    @Override
                    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                        //指定为自己的页脚
                        MyRefreshFooter footer = new MyRefreshFooter(context);
                        footer.setTextSizeTitle(13);
                        return footer;
                    }
                }
        );
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before instances is set. If the check fails the process exits and nothing below
        // runs.
        safeCheck();
        instances = this;
        MultiDex.install(this);
        MainUtil.getInstance().init(this);
        // Logging is turned on whatever the build type is.
        LogUtil.setDebug(true);
        MainUtil.getInstance().putString("bao", PackageUtil.getPackageName(this));
        sharedPreferences = mContext.getSharedPreferences("com.elmelix.fanyi", Context.MODE_PRIVATE);
        UMConfigure.setLogEnabled(BuildConfig.DEBUG);
        // Only a pre-initialization; collection starts once initUmeng calls UMConfigure.init.
        UMConfigure.preInit(this, PackageUtil.getUmengKey(this), PackageUtil.getChannel(this));
    }

    @Override
    protected void onAppExit() {
    }

    /**
     * getDaoSession and getDb return null until this method has run.
     */
    public void initUmeng() {
        setDatabase();
        FileDownloader.setupOnApplicationOnCreate(this);
        UMConfigure.setLogEnabled(BuildConfig.DEBUG);
        UMConfigure.init(this, 1, PackageUtil.getChannel(this));
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        AdSdk.init(this, PackageUtil.getChannel(this), PackageUtil.getVersionCode(this), PackageUtil.getPackageName(this), PackageUtil.getAppName(this));
    }

    /**
     * Opens the database for writing and builds a single DaoSession that is shared through
     * getDaoSession.
     */
    private void setDatabase() {
        mHelper = new DaoMaster.DevOpenHelper(this, "collect_db", null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public static MyApp getInstances() {
        return instances;
    }

    public int getFromId() {
        // Defaults when unset: fromId 0, toId 2, fromIdPhoto 0, toIdPhoto 1, fromIdVoice 0.
        fromId = sharedPreferences.getInt("fromId", 0);
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next getter already sees the new value.
        sharedPreferences.edit().putInt("fromId", this.fromId).apply();
    }

    public int getToId() {
        toId = sharedPreferences.getInt("toId", 2);
        return toId;
    }

    public void setToId(int toId) {
        this.toId = toId;
        sharedPreferences.edit().putInt("toId", this.toId).apply();
    }

    public int getFromIdPhoto() {
        fromIdPhoto = sharedPreferences.getInt("fromIdPhoto", 0);
        return fromIdPhoto;
    }

    public void setFromIdPhoto(int fromIdPhoto) {
        this.fromIdPhoto = fromIdPhoto;
        sharedPreferences.edit().putInt("fromIdPhoto", this.fromIdPhoto).apply();
    }

    public int getToIdPhoto() {
        toIdPhoto = sharedPreferences.getInt("toIdPhoto", 1);
        return toIdPhoto;
    }

    public void setToIdPhoto(int toIdPhoto) {
        this.toIdPhoto = toIdPhoto;
        sharedPreferences.edit().putInt("toIdPhoto", this.toIdPhoto).apply();
    }

    public int getFromIdVoice() {
        fromIdVoice = sharedPreferences.getInt("fromIdVoice", 0);
        return fromIdVoice;
    }

    public void setFromIdVoice(int fromIdVoice) {
        this.fromIdVoice = fromIdVoice;
        sharedPreferences.edit().putInt("fromIdVoice", this.fromIdVoice).apply();
    }

    /**
     * 安全检测，签名校验不通过就退出程序
     */
    private void safeCheck() {
        // The value PackageUtil returns for this package is MD5-hashed and compared with a fixed
        // hex string; any mismatch ends the process with System.exit(0) before exitDebug runs.
        String sign = PackageUtil.getApplicationPackage(PackageUtil.getPackageName(this), this);
        if (!MD5Util.encode(sign).equals("ad8c03591f29a3b7f9bde4a8507c1773")) {
            System.exit(0);
        }
        exitDebug();
    }


}
