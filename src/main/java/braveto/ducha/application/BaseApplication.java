/*
 * The application object acts as a process-wide singleton, reached through getInstance. It holds
 * shared state: the session id and logged-in user set during login, two selection lists, a bitmap,
 * a list of open activities and the database session. onCreate stores the instance first. It then
 * starts X5 web core initialization, configures hot-fix and Bugly, opens the GreenDao database and
 * initializes MobSDK. getInstance returns null until onCreate has run.
 */
package braveto.ducha.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.activity.MainActivity;
import braveto.ducha.dao.DaoMaster;
import braveto.ducha.dao.DaoSession;
import braveto.ducha.dao.dao_util.MyDbHelper;
import braveto.ducha.entity.AddPeopleBean;
import braveto.ducha.entity.LoginBeanData;
import braveto.ducha.entity.TaskDetailsBean;
import braveto.ducha.utils.ToastUtil;

public class BaseApplication extends MultiDexApplication{

    /**
     * Null until onCreate assigns it.
     */
    private static BaseApplication instance;
    /**
     * Created in onCreate, so joinTaskStack, quitTaskStack or exitAll called before onCreate would
     * dereference null.
     */
    private List<Activity> antipovertyStack = null;
    private SQLiteDatabase db;
    private DaoSession daoSession;

    /**
     * Starts empty. ApiMethod.loginInMain resets it to "" before each login and sets it from the
     * reply on code 200.
     */
    private String sessionId = "";

    private LoginBeanData.LoginData.LoginUser loginUser = null;

    /**
     * Both lists start empty rather than null, but the setters accept any list, including null.
     * The getters return the stored list itself, so a caller that changes it changes the shared
     * state.
     */
    private List<AddPeopleBean.AddPeopleData> choosePeopleList = new ArrayList<>();

    private List<TaskDetailsBean.TaskDetailsData.ButtonStatus> tuiHuiButtonStatusList = new ArrayList<>();

    /**
     * Public as well as exposed through the getter and setter, so it can be changed either way.
     */
    public Bitmap firstFrameBit = null;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run in attachBaseContext, before onCreate, so that classes in
        // secondary dex files can load during startup.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigning instance first lets the initialization steps below, and any callback they
        // trigger, already use getInstance.
        instance = this;
        antipovertyStack = new ArrayList<>();

        //X5---------------------------start---------------------------
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            // Receives whether the X5 core loaded and only logs it. On failure the web view falls
            // back to the system core.
            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.i("BaseApplication", "加载内核是否成功:" + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                Log.i("BaseApplication", "加载内核成功");
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(this, cb);
        //X5---------------------------end---------------------------


        //腾讯热更新
        syncTencentHotfix();

        //GreenDao
        initGreenDao();

        //ShareSDK初始化
        MobSDK.init(this);
    }

    public static BaseApplication getInstance(){
        return instance;
    }

    /**
     * 初始化GreenDao
     */
    private void initGreenDao(){
        // getWritableDatabase opens or creates the database. DaoMaster wraps it, and newSession
        // yields the session handed out by getDaoInstance. Both getters return null until this
        // runs.
        MyDbHelper myDbHelper = new MyDbHelper(this);
        db = myDbHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * 提供对db对象以及daoSession的访问接口
     */
    public DaoSession getDaoInstance() {
        return daoSession;
    }

    public SQLiteDatabase getSQLiteDb(){
        return db;
    }


    /**
     * 热更新
     */
    public void syncTencentHotfix() {
        // setStrictMode runs first, so the thread policy already permits everything, including
        // disk and network work on the main thread, before Bugly.init below.
        setStrictMode();
        // These flags let the Bugly Beta module accept hot-fix patches, download and apply them
        // automatically, and prompt the user to restart.
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true;
        Beta.canNotifyUserRestart = true;
        Beta.canAutoPatch = true;

        // Only onUpgrading and onUpgradeNoVersion act: the first logs, the second shows a toast.
        // The other upgrade callbacks are empty.
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgrading(boolean b) {
                Log.i("BaseApplication","onUpgrading>>>>>>>>>>>>"+b);
            }

            @Override
            public void onDownloadCompleted(boolean b) {
            }

            @Override
            public void onUpgradeSuccess(boolean b) {
            }

            @Override
            public void onUpgradeFailed(boolean b) {
            }

            @Override
            public void onUpgradeNoVersion(boolean b) {
                // If the package lookup throws, versionName stays "" and the toast shows just "V"
                // after the text.
                String versionName = "";
                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
                    versionName = packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                ToastUtil.warning(getApplicationContext(),"已是最新版本:\tV"+versionName);
            }
        };

        /**
         * 补丁回调接口，可以监听补丁接收、下载、合成的回调
         */
        Beta.betaPatchListener = new BetaPatchListener() {
            // Every patch callback here is empty, so patch events are accepted but not observed.
            @Override
            public void onPatchReceived(String s) {
            }

            @Override
            public void onDownloadReceived(long l, long l1) {
            }

            @Override
            public void onDownloadSuccess(String s) {
            }

            @Override
            public void onDownloadFailure(String s) {
            }

            @Override
            public void onApplySuccess(String s) {
            }

            @Override
            public void onApplyFailure(String s) {
            }

            @Override
            public void onPatchRollback() {
            }
        };

        /**
         * 第三个参数为SDK调试模式开关，调试模式的行为特性如下：
         * 输出详细的补丁运行日志，更多的错误信息
         * 使用第三方后台时可以获取上报后台错误日志
         * 对补丁开发与测试阶段的应用，建议设置为true,发布阶段应为false
         */
        long start = System.currentTimeMillis();
        /***** 统一初始化Bugly产品，包含Beta *****/
        Bugly.init(this, BUGLY_API_KEY, true);
        // Times Bugly.init and logs the elapsed milliseconds at error level. For example, start
        // 1000 and end 1250 logs "250ms".
        long end = System.currentTimeMillis();
        Log.e("init time--->",(end - start) + "ms");
    }


    /**
     * Passed as the app id to both Bugly.init calls in this class.
     */
    private static final String BUGLY_API_KEY = "YOUR_BUGLY_APP_ID";
    /**
     * Sets Beta upgrade options and then initializes Bugly. upgradeCheckPeriod is 60 * 1000 =
     * 60000 ms, during which the SDK does not ask the server again; initDelay is 1 * 1000 = 1000
     * ms after launch.
     */
    public void syncTencentBugly() {
        /***** Beta高级设置 *****/
        /**
         * true表示app启动自动初始化升级模块；
         * false不好自动初始化
         * 开发者如果担心sdk初始化影响app启动速度，可以设置为false,
         * 在后面某个时刻手动调用
         */
        Beta.autoInit = true;
        /**
         * true表示初始化时自动检查升级;
         * false表示不会自动检查升级,需要手动调用Beta.checkUpgrade()方法
         */
        Beta.autoCheckUpgrade = true;
        /**
         * 设置升级周期为60s(默认检查周期为0s)，60s内SDK不重复向后天请求策略
         */
        Beta.upgradeCheckPeriod = 60 * 1000;
        /**
         * 设置启动延时为1s(默认延时3s)， APP启动1s后初始化SDK，避免影响APP启动速度；
         */
        Beta.initDelay = 1 * 1000;

        /**
         * 设置通知栏大图标，largeIconId为项目中的图片资源；
         */
        Beta.largeIconId = R.mipmap.icon_launcher;
        /**
         * 设置状态栏小图标，smallIconId为项目中的资源id;
         */
        Beta.smallIconId = R.mipmap.icon_launcher;

        /**
         * 设置更新弹窗默认展示的banner，defaultBannerId为项目中的图片资源Id;
         * 当后台配置的banner拉取失败时显示此banner，默认不设置则展示“loading“;
         */
        Beta.defaultBannerId = R.mipmap.icon_launcher;

        /**
         * 设置sd卡的Download为更新资源保存目录;
         * 后续更新资源会保存在此目录；
         */
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        /**
         * 点击过确认升级后，版本再次升级时是否弹窗提示(默认true)
         */
        Beta.showInterruptedStrategy = true;

        /**
         * 允许显示升级弹窗的Activity
         */
        Beta.canShowUpgradeActs.add(MainActivity.class);

        // Uses debug false and a null strategy, where syncTencentHotfix passes debug true.
        Bugly.init(this, BUGLY_API_KEY, false,null);
    }


    /**
     * Returns "" before a successful login or after loginInMain resets it.
     */
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Null until a code-200 login sets it.
     */
    public LoginBeanData.LoginData.LoginUser getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(LoginBeanData.LoginData.LoginUser loginUser) {
        this.loginUser = loginUser;
    }

    public Bitmap getFirstFrameBit() {
        return firstFrameBit;
    }

    public void setFirstFrameBit(Bitmap firstFrameBit) {
        this.firstFrameBit = firstFrameBit;
    }

    public List<AddPeopleBean.AddPeopleData> getChoosePeopleList() {
        return choosePeopleList;
    }

    public void setChoosePeopleList(List<AddPeopleBean.AddPeopleData> choosePeopleList) {
        this.choosePeopleList = choosePeopleList;
    }

    public List<TaskDetailsBean.TaskDetailsData.ButtonStatus> getTuiHuiButtonStatusList() {
        return tuiHuiButtonStatusList;
    }

    public void setTuiHuiButtonStatusList(List<TaskDetailsBean.TaskDetailsData.ButtonStatus> tuiHuiButtonStatusList) {
        this.tuiHuiButtonStatusList = tuiHuiButtonStatusList;
    }


    /**
     * The contains check keeps each activity in the list at most once.
     */
    public void  joinTaskStack(Activity activity){
        if(!antipovertyStack.contains(activity)){
            antipovertyStack.add(activity);
        }
    }

    /**
     * Only a tracked activity is removed and finished. One that was never joined is left running.
     */
    public void  quitTaskStack(Activity activity){
        if(antipovertyStack.contains(activity)){
            antipovertyStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every tracked activity but leaves them in the list.
     */
    public void exitAll(){
        for(Activity activity:antipovertyStack){
            activity.finish();
        }
    }

    /**
     * 在这里封装我们初始化StrictMode的代码
     */
    @TargetApi(9)
    protected void setStrictMode() {
        // permitAll switches off every thread-policy check. The VM policy detects all violations
        // but only logs them, without crashing.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());
    }
}
