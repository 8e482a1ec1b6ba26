/*
 * Application class that sets up app-wide services when the process starts. onCreate records
 * itself as a static instance along with the screen size, installs the crash handler, initializes
 * the QR scanning library, opens the GreenDao session that base activities read through
 * getDaoSession, prepares a second database and the Baidu location service, then configures Bugly,
 * Baidu statistics and Umeng analytics. getAppContext and getDaoSession depend on onCreate having
 * run.
 */
package com.elvevex.tonghui.base;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;

import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.elvevex.tonghui.activity.DemoApplication;
import com.elvevex.tonghui.db.DaoMaster;
import com.elvevex.tonghui.db.DaoSession;
import com.elvevex.tonghui.db.DatabaseUtils;
import com.elvevex.tonghui.db.GreenDaoOpenHelper;
import com.elvevex.tonghui.service.LocationService;
import com.elvevex.tonghui.utils.AppUtil;
import com.elvevex.tonghui.utils.CrashHandler;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.greenrobot.greendao.database.Database;

public class TonghuiApp extends DemoApplication {
    /**
     * Set at the start of onCreate; getAppContext dereferences it, so calling that earlier throws
     * NullPointerException.
     */
    private static  TonghuiApp tonghuiApp;
    /**
     * Display height and width in pixels, captured once in onCreate.
     */
    public  static int H,W;
    private DaoSession daoSession;
    public Vibrator mVibrator;
    private LocationService locationService;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so secondary dex files are loaded before onCreate touches
        // classes in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化全局对象
        tonghuiApp = this;
        getScreen(tonghuiApp);
        initCrashHandler();
        //初始化扫码UI界面
        ZXingLibrary.initDisplayOpinion(this);

        //注册greendao
        GreenDaoOpenHelper helper = new GreenDaoOpenHelper(this, "base.db");
        // Opens or creates base.db for writing; the resulting session is shared by every caller of
        // getDaoSession.
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
        // Runs after tonghuiApp is set, since getAppContext reads it.
        DatabaseUtils.initHelper(getAppContext(), "baseDate.db");//初始化数据库，注入数据库上下文信息
        //注册定位
        locationService = new LocationService(this);
        // Options start from the service defaults and are adjusted before being set back.
        LocationClientOption mOption = locationService.getDefaultLocationClientOption();
        mOption.setScanSpan(0);
        mOption.setIgnoreKillProcess(false);
        locationService.setLocationOption(mOption);
        SDKInitializer.initialize(this);
        //获取震动器引用
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        //腾讯Bugly
        //全局的上下文
        Context context = getApplicationContext();
        // 获得当前进程的名字
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel("home");
        strategy.setAppVersion(AppUtil.getVerName(context));
        strategy.setAppPackageName(packageName);
        // Only the main process uploads crashes: a name equal to the package, or an unreadable
        // name, gives true, while a process such as com.elvevex.tonghui:remote gives false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly,true的时候开启debug模式
        CrashReport.setIsDevelopmentDevice(context,false);
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);

        //百度统计
        // 关闭调试模式
        StatService.setDebugOn(false);
        StatService.autoTrace(this, true, false);

        //友盟统计
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, null, null, 1, "");
        //选择AUTO基础场景下的分析统计方法
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
    public static Context getAppContext() {
        return tonghuiApp.getApplicationContext();
    }
    public void getScreen(Context context) {//获取分辨率
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        H=displayMetrics.heightPixels;
        W=displayMetrics.widthPixels;
    }
    public LocationService getLocationService() {
        return locationService;
    }
    /**
     * 初始化全局异常捕获类
     */
    private void initCrashHandler() {
        CrashHandler handler = CrashHandler.getInstance();
        handler.init(this);
    }
    public DaoSession getDaoSession(){
        return daoSession;
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        // Reads /proc/<pid>/cmdline, whose first line holds the process name; any failure while
        // opening or reading yields null.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            // Skips trimming when readLine returns null at end of file or an empty line.
            if (!TextUtils.isEmpty(processName)) {
                // trim strips characters up to U+0020, which includes the trailing NUL padding.
                // For example "com.elvevex.tonghui\0" becomes "com.elvevex.tonghui".
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // 读取失败时返回 null
        } finally {
            // Closing runs on both the success and failure paths; a close error is ignored and
            // does not change the result.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                // 关闭失败时忽略
            }
        }
        return null;
    }
}
