/*
 * Sets up process-wide services when the app starts and runs two Handler loops shared through
 * static fields. One is a coupon poll that sends one GET request per message, the other a
 * one-second foreground timer that reports time in 60-second steps. onCreate must run before
 * resumeForeground or the polling methods, since they read the appContext, instance, handlers and
 * presenter it sets up. The class also serves as the presenter's view, so upload and error results
 * come back through its callback methods.
 */
package com.bravenex.cashier;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.android.volley.Request;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravenex.cashier.common.volley.BgRequestQueueManager;
import com.bravenex.cashier.common.volley.RequestQueueManager;
import com.bravenex.cashier.common.volley.UrlManager;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.bean.UploadModel;
import com.bravenex.cashier.mvp.contract.AppContract;
import com.bravenex.cashier.mvp.presenter.AppPresenter;
import com.bravenex.cashier.voice.VoicePollingService;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import common.util.ToastUtils;

import app.cashier.core.ActivityTracker;
import app.cashier.core.AppPreferences;
import app.cashier.core.CouponRequest;
import f.l.receiver.WakeUpReceiver;
import app.util.Logger;
import app.util.MessageCallback;
import app.util.WeakHandler;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CashierApplication extends Application implements AppContract.MainView {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext; // 上下文
    public static String APP_TAG = "Cashier_APP";
    public int status;
    public String errorMessage;

    public WakeUpReceiver networkReceiver; // 屏幕、网络和时间变化的广播接收器

    // 卡券轮询机制
    public static WeakHandler couponPollingHandler;
    public static String couponPollingTag = "CouponPolling";
    // 前台计时
    public Integer foregroundSeconds = 0;
    public static WeakHandler foregroundTimerHandler;

    /**
     * A static handle that resumeForeground uses to reach the presenter and timer fields, and it
     * stays null until onCreate runs.
     */
    public static CashierApplication instance;

    public AppContract.Presenter presenter;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //设置主题颜色
            layout.setPrimaryColorsId(R.color.colorTextGray81, R.color.colorGrayBE);
            // These creators are registered once when the class loads, so refresh layouts created
            // later get this header with these two colours and a footer with drawable size 20.
            return new ClassicsHeader(context);
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                //指定为经典Footer
                new ClassicsFooter(context).setDrawableSize(20)
        );
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built with the application context so the single shared toast can be shown from any
        // screen.
        ToastUtils.toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        ToastUtils.toast.setGravity(Gravity.CENTER, 0, 0);

        this.registerActivityLifecycleCallbacks(new ActivityTracker(this));

        // 初始化上下文
        appContext = this;
        instance = this;

        BgRequestQueueManager.init(this);
        RequestQueueManager.init(this);
        UrlManager.init(this);

        Logger.debug("Cashier_APP", "onCreate");
        // Crash reporting starts before any user id is attached, and only account type 1 with a
        // non-zero id is tagged.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // 记录用户信息
        if (AppPreferences.instance.getAccountType() == 1) {
            int userId = AppPreferences.instance.getAccountId();
            if (userId != 0) {
                CrashReport.setUserId(String.valueOf(userId));
            }
        }


        //获取文件名为此刻时间值的String值。
        Date currentTime = new Date();
        // One log file per process start, named with the launch time, and getCanUploadLog later
        // uploads this path.
        String time = Logger.timeFormat.format(currentTime);
        //组合后的路径名称为 外部存储/cashier/Log+时间.txt
        Logger.logFilePath = Environment.getExternalStorageDirectory() + "/cashier/Log" + time + ".txt";

        // 监听屏幕、网络和时间变化的广播
        networkReceiver = new WakeUpReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_TIME_TICK);
        // Registered at run time because the screen on/off and per-minute time tick broadcasts are
        // not delivered to receivers declared in the manifest.
        registerReceiver(networkReceiver, filter);

        // Clears these stored flags on every start so a value saved by an earlier process does not
        // carry over.
        AppPreferences.getInstance(appContext).setNetworkCheckEnabled(false);
        AppPreferences.getInstance(appContext).setCouponPollingRunning(false);

        couponPollingHandler = new WeakHandler(couponPollingCallback);
        foregroundTimerHandler = new WeakHandler(foregroundTimerCallback);

        Logger.error("Cashier_APP", "TYPE=release,CUSTOMIZED_VERSION = release,VERSION_NAME=2.5.0,VERSION_CODE=20500");
        // The new presenter is not kept here, and the presenter field is filled only through
        // setPresenter.
        new AppPresenter(this, this);

        // okhttp客户端，Https使用系统默认的证书校验
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                //其他配置
                .cookieJar(new CookieJarImpl(new PersistentCookieStore(getApplicationContext())))
                .addInterceptor(new LoggerInterceptor("OkHttp"))
                .build();

        // Makes this OkHttpUtils' shared client, with 10 s connect and read timeouts, cookies kept
        // in a persistent store and every call logged.
        OkHttpUtils.initClient(okHttpClient);
    }

    public static void resumeForeground() {
        // The token and session are refreshed first, before the voice and coupon polling below is
        // started.
        UrlManager.get().updatedToken(AppPreferences.getInstance(appContext).getToken());
        AppPreferences.instance.reloadSession();
        VoicePollingService.startPolling(appContext);
        Logger.error(couponPollingTag, "MainActivity onResume startCouponPolling");
        CashierApplication.startCouponPolling();
        // 获取秒数
        instance.foregroundSeconds = AppPreferences.instance.getInt(AppPreferences.KEY_FOREGROUND_TIME + AppPreferences.instance.getAccountId()); // 前台计时
        // 记录前台状态
        AppPreferences.instance.setForegroundState(0);

        // The count was just read from a key with the account id appended, so each account keeps
        // its own. Checking for a pending 1000 message stops a second resume from starting another
        // chain that would count two seconds per second.
        if (!foregroundTimerHandler.hasMessages(1000)) {
            foregroundTimerHandler.sendEmptyMessageDelayed(1000, instance.tickIntervalMs);
        }
        // 开始调用上传日志判断接口
        instance.presenter.checkCanUploadLog();
    }

    public static void startCouponPolling() {
        int userType = AppPreferences.getInstance(appContext).getAccountType();
        // Polling starts only outside silent mode, for account type 1, when no message 0 is
        // already queued and the stored polling flag is false, and the first request follows after
        // one second.
        if (!AppPreferences.getInstance(appContext).isSilentMode() && userType == 1) {
            if (couponPollingHandler != null && !couponPollingHandler.hasMessages(0) && !AppPreferences.getInstance(appContext).getBoolean(AppPreferences.KEY_COUPON_POLLING)) {
                Logger.error(couponPollingTag, "开启卡券轮询请求");
                couponPollingHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    public static void stopCouponPolling() {
        if (couponPollingHandler != null) {
            Logger.error(couponPollingTag, "停止卡券轮询请求 ");
            AppPreferences.getInstance(appContext).setCouponPollingRunning(false);
            // Only the queued message is removed, and a request that has already been sent is not
            // cancelled here.
            couponPollingHandler.removeMessages(0);
        }
    }


    @Override
    public void getCanUploadLog(Boolean canUpload) {
        Logger.error("getCanUploadLog", canUpload ? "can" : "can't");
        AppPreferences.instance.putBoolean(AppPreferences.KEY_CAN_UPLOAD_LOG, canUpload);
        // The server's answer also decides whether Logger writes to the log file: when allowed,
        // file logging pauses while the file goes up, and the presenter turns it on once it is done.
        if (canUpload) {
            Logger.logToFile = false;
            presenter.upLoadLogWithPath(Logger.logFilePath);
        } else {
            // canUpload is false on this branch, so file logging is switched off.
            Logger.logToFile = canUpload;
        }
    }

    public MessageCallback foregroundTimerCallback = new MessageCallback() {
        @Override
        public void onMessageReceived(Message msg) {
            // 0x3E8 is 1000, the message code that resumeForeground sends.
            if (msg.what == 0x3E8) {

                // The running total is uploaded, not just the last minute. If the upload at 60
                // fails, onError changes nothing and 120 is sent next, and after a success
                // upLoadForegroundTimeDone takes 60 off, so 61 becomes 1.
                foregroundSeconds++;
                // 每满60s就自动上传一次
                if (foregroundSeconds % 60 == 0) {
                    presenter.upLoadForegroundTime(foregroundSeconds);
                }

                // Each tick posts the next one, so setting timerStopped ends the chain after the
                // current tick.
                if (!timerStopped) {
                    foregroundTimerHandler.sendEmptyMessageDelayed(0x3E8, tickIntervalMs);
                }
            }
        }
    };
    /**
     * Declared after the callback, which reads these only when a message runs, by which time
     * construction has set them.
     */
    public int tickIntervalMs = 1000;
    public boolean timerStopped = false;

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (AppContract.Presenter) presenter;
    }

    @Override
    public void upLoadForegroundTimeDone() {
        // 上传成功回调
        foregroundSeconds -= 60;
    }

    @Override
    public void onError(String msg) {
        // 一律做无反应
    }

    @Override
    public void upLoadLogWithPathDone(Boolean success, UploadModel model) {
        if (success) {
            Logger.log("上传成功");
            // On success, the uploaded file's address, prefix plus path, is passed on to
            // uploadLogMsg.
            presenter.uploadLogMsg("", model.getImgPrefix() + model.getImgPath());
        } else {
            Logger.log("上传失败");
        }
    }

    // 轮询执行方法
    public MessageCallback couponPollingCallback = new MessageCallback() {
        @Override
        public void onMessageReceived(Message msg) {
            if (msg.what == 0) {
                Log.d(couponPollingTag, "handle message : " + msg.what + " 延时结束，发起数据拉取");
                // 当MSG结束的时候进行请求
                AppPreferences.getInstance(appContext).setCouponPollingRunning(true);

                CouponRequest couponRequest = new CouponRequest(CashierApplication.this, Request.Method.GET
                        , UriUtils.getExplosiveOrderListByShopIdUrl(AppPreferences.getInstance(getApplicationContext()).getShopId())
                        , null);

                // Caching is off so every poll goes to the network rather than returning a stored
                // Volley response, and this callback queues no further message 0, so each message
                // yields one request.
                couponRequest.setShouldCache(false);
                couponRequest.send();
            }
        }
    };
}
