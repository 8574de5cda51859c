/*
 * Drives a settings screen for payment voice announcements with three parts: a sound on/off switch
 * saved in AppPreferences, a one-tap optimization run by AccessibilityTestService, and an
 * expandable checklist whose rows open system settings pages through the static open* helpers. The
 * checklist is built once, on first expansion, and its status texts are refreshed in onResume
 * after the user comes back from those pages. During the one-tap run, showLoadingWindow adds a
 * full-screen overlay and stores its views in static fields. Two receivers, registered in
 * initViews and removed in onDestroy, then advance its progress bar and switch it to the done
 * state.
 */
package com.bravenex.cashier.uii.Setting.BobaoSetting;

import android.animation.ObjectAnimator;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravenex.cashier.A_UtilsView.BarPercentView;
import com.bravenex.cashier.R;
import com.bravenex.cashier.http.bean.BobaoSettingItem;
import com.bravenex.cashier.uii.Accessibility.AccessGuideActivity;
import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;
import com.bravenex.cashier.uii.HomeOrderList.HistoryOrderActivity;
import com.bravenex.cashier.uii.webview.BobaoGuideAty;

import androidx.core.app.NotificationManagerCompat;
import common.util.ToastUtils;

import app.cashier.core.AppPreferences;
import f.l.ui.base.BaseActivity;
import app.ui.bobao.BobaoSettingAdapter;
import app.ui.bobao.BobaoSettingItemClickListener;
import app.ui.bobao.SoundTipDialogCallback;
import app.util.DeviceUtil;
import app.util.Logger;
import com.kongzue.dialog.v3.CustomDialog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Activity plus its own switch listener; the static helpers below only need a Context, so other
 * classes can open settings pages or the overlay without an instance of this activity.
 */
public class BobaoSettingAty extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.list_systemset)
    public RecyclerView listSystemSet;
    @BindView(R.id.imgV_stretch)
    public ImageView imgVStretch;
    @BindView(R.id.ll_optimize)
    public LinearLayout llOptimize;
    public BobaoSettingAdapter adapter;
    @BindView(R.id.tv_sound_switch)
    public Switch swSound;
    @BindView(R.id.tv_lastTime)
    public TextView tvLastTime;
    @BindView(R.id.tv_mainTitle)
    public TextView tvMainTitle;
    @BindView(R.id.ll_bobaoGuide)
    public LinearLayout llBobaoGuide;
    /**
     * Rows of the more-optimization checklist, empty until the first expansion; onResume treats a
     * non-empty list as proof that the adapter exists, and the brand-dependent row order fixes
     * where the battery row sits.
     */
    public List<BobaoSettingItem> items = new ArrayList();
    //优化进度百分比
    public float firstPercent = 30f;
    public float secondPercent = 50f;
    public float thirdPercent = 75f;
    //更多优化是否展开
    public boolean moreOptiExpanded = false;
    /**
     * Static so that the static showLoadingWindow can fill them and the receivers and
     * animateProgress can reach the overlay; all are null until the overlay is first shown.
     */
    public static LinearLayout loadingLayout;
    public static LinearLayout doneLayout;
    public static View accessLoadingView;
    public static BarPercentView percentProgress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bobao_setting_aty;
    }

    @Override
    public void initViews() {
        tvMainTitle.setText("收款播报设置");
        if (DeviceUtil.getPhoneBrand() == "其他") {
            llBobaoGuide.setVisibility(View.INVISIBLE);
        }
        //铃声声音是否开启
        String isRingOn = AppPreferences.instance.get(AppPreferences.KEY_SOUND);
        // A missing preference counts as "ON", so sound starts enabled on first use.
        if (ToastUtils.isEmpty(isRingOn)) isRingOn = "ON";
        /* 是否开启声音*/
        swSound = findViewById(R.id.sw_sound);
        // The listener is attached before setChecked, so if restoring the state changes the
        // switch, onCheckedChanged runs and rewrites the same stored value.
        swSound.setOnCheckedChangeListener(this);
        swSound.setChecked(isRingOn.equalsIgnoreCase("ON") ? true : false);
        //注册服务启动广播
        IntentFilter serviceFilter = new IntentFilter("ServiceConnectedNoti");
        registerLocalReceiver(serviceReceiver, serviceFilter);
        //注册优化进度的通知
        IntentFilter progressFilter = new IntentFilter("OptimizedProgressNoti");
        registerLocalReceiver(progressReceiver, progressFilter);
    }

    private void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits both receivers to broadcasts from this app. Each
        // registration is matched by an unregisterReceiver in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Saves the current time as the last optimization time before opening the screen, which is why
     * onResume then shows it. NEW_TASK lets callers pass a non-activity context such as a service.
     */
    public static void launch(Context context) {
        AppPreferences.instance.put(AppPreferences.KEY_LAST_OPTIMIZE, HistoryOrderActivity.dateTimeMinuteFormat.format(new Date()));
        Intent intent = new Intent(context, BobaoSettingAty.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        context.startActivity(intent);
    }

    @OnClick({R.id.layout_moreOpti, R.id.tv_toOneStep, R.id.tv_sound_switch, R.id.ll_bobaoGuide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toOneStep://一键优化
                // Brands rejected by DeviceUtil.isSpecialBrand only get a toast and never reach
                // the accessibility flow.
                if (DeviceUtil.isSpecialBrand() == false) {
                    ToastUtils.showToast("当前品牌暂未支持此功能，敬请期待～");
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上才可以使用Accessibility
                    // The static instance is set only while the accessibility service is running;
                    // without it, the user is sent to enable the service.
                    if (AccessibilityTestService.instance == null) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                            // Settings is started first and the guide second, so the guide appears
                            // above the accessibility settings page. If either launch throws, the
                            // general settings page opens instead.
                            startActivity(intent);//跳转至系统设置页面
                            Intent guideIntent = new Intent(this, AccessGuideActivity.class);//跳转至引导页面
                            startActivity(guideIntent);
                        } catch (Exception e) {//防止异常崩溃
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                            e.printStackTrace();
                        }
                    } else {
                        Logger.errorTag("AccessibilityTestService正在运行");
                        // With the service already running, the automated flow starts at once and
                        // is given this activity.
                        AccessibilityTestService.instance.startFlow(this);
                    }
                } else {
                    ToastUtils.showToast("系统版本要不低于Andriod 6.0才能使用此功能");
                }
                break;
            case R.id.layout_moreOpti://更多优化
                // Every click toggles the panel and the arrow icon, but the list below is built
                // only on the first expansion.
                moreOptiExpanded = !moreOptiExpanded;
                llOptimize.setVisibility(moreOptiExpanded ? View.VISIBLE : View.GONE);
                imgVStretch.setImageResource(moreOptiExpanded ? R.mipmap.icon_strecth : R.mipmap.icon_unstrecth);
                if (moreOptiExpanded && items.size() == 0) {
                    Boolean isNofify = isNotificationEnabled(this);
                    String offBattery;
                    Boolean executeFlag = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                        // The battery status is read once here, and onResume refreshes it after
                        // the user returns from a settings page.
                        executeFlag = powerManager.isIgnoringBatteryOptimizations(getPackageName());
                        offBattery = executeFlag ? "已设置" : "去设置";
                    } else {
                        offBattery = "去设置";
                    }
                    // The first two rows are added for every brand, so row 0 is always the
                    // notification row that onResume updates.
                    items.add(BobaoSettingItem.makeBy("允许系统通知", "请调整为“开启”状态", isNofify ? "已开启" : "去开启"));
                    items.add(BobaoSettingItem.makeBy("“花生宝商户”自启动", "请开启自启动或关闭自动管理", "去检查"));
                    // Resulting layouts: the final default branch gives 3 rows (battery at index
                    // 2), the branch adding four rows gives 6 (battery at 5), and every other
                    // branch gives 4 (battery at 3). onResume writes to these positions.
                    if (!DeviceUtil.isHuawei()) {//华为
                        if (DeviceUtil.isHonor()) {
                            items.add(BobaoSettingItem.makeBy("手机省电模式", "请调整为“关闭”", "去检查"));
                            items.add(BobaoSettingItem.makeBy("电池优化", "请调整为“允许忽略”或“未优化”状态", offBattery));
                        } else if (!DeviceUtil.isXiaomi()) { //小米
                            if (DeviceUtil.isOppo()) {//OPPO
                                items.add(BobaoSettingItem.makeBy("手机省电模式", "请调整为“关闭”状态", "去检查"));
                                items.add(BobaoSettingItem.makeBy("耗电保护", "请调整为“允许忽略”或“未优化”状态", offBattery));
                            } else if (DeviceUtil.isVivo()) { //VIVO
                                items.add(BobaoSettingItem.makeBy("手机高耗电", "请调整为“允许”状态", "去检查"));
                                items.add(BobaoSettingItem.makeBy("手机勿扰模式", "请调整为“关闭”状态", "去检查"));
                                items.add(BobaoSettingItem.makeBy("“花生商户宝”通知锁屏显示", "请调整为“允许”状态", "去检查"));
                                items.add(BobaoSettingItem.makeBy("电池优化", "请调整为“允许忽略”或“未优化”状态", offBattery));
                            } else {
                                items.add(BobaoSettingItem.makeBy("电池优化", "请调整为“允许忽略”或“未优化”状态", offBattery));
                            }
                        } else {
                            items.add(BobaoSettingItem.makeBy("手机省电策略", "请调整为“无限制”状态", "去检查"));
                            items.add(BobaoSettingItem.makeBy("电池优化", "请调整为“允许忽略”或“未优化”状态", offBattery));
                        }
                    } else {
                        items.add(BobaoSettingItem.makeBy("手机省电策略", "请调整为“无限制”状态", "去检查"));
                        items.add(BobaoSettingItem.makeBy("电池优化", "请调整为“允许忽略”或“未优化”状态", offBattery));
                    }
                    adapter = new BobaoSettingAdapter(this,items);
                    listSystemSet.setHasFixedSize(true);
                    listSystemSet.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    listSystemSet.setAdapter(adapter);
                    listSystemSet.setNestedScrollingEnabled(true);
                    // Row clicks are routed to BobaoSettingItemClickListener, which receives this
                    // activity so that it can use the static open* helpers.
                    adapter.itemClickListener = new BobaoSettingItemClickListener(this);
                }
                break;
            case R.id.tv_sound_switch://声音开关
                // The dialog content and its actions come from SoundTipDialogCallback;
                // setCancelable(false) means back presses and outside taps don't dismiss it.
                SoundTipDialogCallback soundTipCallback = new SoundTipDialogCallback(this);
                CustomDialog current_dialog = CustomDialog.build(this, R.layout.layout_custom_dialog, soundTipCallback);
                current_dialog.setAlign(CustomDialog.ALIGN.DEFAULT);
                current_dialog.setCancelable(false);
                current_dialog.show();
                break;
            case R.id.ll_bobaoGuide://跳转到收款播报指导页面
                startActivity(new Intent(this, BobaoGuideAty.class));
                break;
        }
    }

    /**
     * 声音开关
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores "ON" or "OFF", the exact strings initViews compares against; the button's own
        // state is read, which matches the isChecked argument.
        if (buttonView.isChecked()) {
            AppPreferences.instance.put(AppPreferences.KEY_SOUND, "ON");
        } else {
            AppPreferences.instance.put(AppPreferences.KEY_SOUND, "OFF");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler, looking up views under the
        // window's decor view.
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    /**
     * 判断是否开启通知
     *
     * @param context
     * @return
     */
    public static boolean isNotificationEnabled(Context context) {
        // On N and later the compat API answers directly; older versions query AppOpsManager
        // through reflection.
        NotificationManagerCompat notificationChecker = NotificationManagerCompat.from(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return notificationChecker.areNotificationsEnabled();
        }
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            // The op constant and checkOpNoThrow are found by reflection; because
            // OP_POST_NOTIFICATION is static, the argument passed to get is ignored.
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException |
                IllegalAccessException | RuntimeException e) {
            // Any reflection failure reports notifications as enabled, so the notification row
            // then reads as already on.
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.errorTag("恢复了" + className);
        //跳转返回后 状态更新
        if (items.size() != 0) {
            Boolean isNotifOn = isNotificationEnabled(this);
            items.get(0).setDescri(isNotifOn ? "已开启" : "去开启");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                Boolean isIgnor = powerManager.isIgnoringBatteryOptimizations(getPackageName());
                // The index follows the build order in onViewClicked: 5 in the six-row list, 3 in
                // four-row lists and 2 in the three-row default list.
                if (DeviceUtil.isVivo()) {
                    items.get(5).setDescri(isIgnor ? "已设置" : "去设置");
                } else if (DeviceUtil.isSpecialBrand()) {
                    items.get(3).setDescri(isIgnor ? "已设置" : "去设置");
                } else {
                    items.get(2).setDescri(isIgnor ? "已设置" : "去设置");
                }
            }
            // All rows are rebound, because both the notification text and the battery text may
            // have changed.
            adapter.notifyItemRangeChanged(0, items.size());
        }
        //更新时间显示
        String lastTime = AppPreferences.instance.get(AppPreferences.KEY_LAST_OPTIMIZE);
        // The value is empty only if launch has never stored a time, and in that case the line is
        // hidden.
        if (ToastUtils.isEmpty(lastTime)) {
            tvLastTime.setVisibility(View.GONE);
        } else {
            tvLastTime.setVisibility(View.VISIBLE);
            tvLastTime.setText("上次优化时间：" + lastTime);
        }
    }

    public static void requestIgnoreBattery(Context context) {
        // Opens the per-app exemption request for this package only.
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    public static void openAppDetails(Context context) {
        // Opens this app's system details page; most helpers below fall back to it when a
        // brand-specific page can't be started.
        Intent appDetailIntent = new Intent();
        appDetailIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        appDetailIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(appDetailIntent);
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * 检查自启动权限
     */
    public static boolean openAutoStartSetting(Context context) {
        // Returns true when a page was started, including the app details page for unknown brands.
        // Returns false when every candidate threw and the app details page was opened instead.
        // startActivity throws ActivityNotFoundException for a missing component, which moves
        // control to the next candidate.
        if (DeviceUtil.isHuawei() || DeviceUtil.isHonor()) {
            /*  跳转至华为自动启动管理页面*/
            int sdk_int = Build.VERSION.SDK_INT;
            try {
                Intent intent = new Intent();
                // The component depends on the SDK: P and newer and M through O-1 share one
                // activity, O through P-1 use another, and below M a permission manager screen is
                // used. For example, API 27 opens the startup control activity.
                if (sdk_int >= Build.VERSION_CODES.P) {
                    intent.setComponent(ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity"));
                } else if (sdk_int >= Build.VERSION_CODES.O) {
                    intent.setComponent(ComponentName.unflattenFromString("com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity"));
                } else if (sdk_int >= Build.VERSION_CODES.M) {
                    intent.setComponent(ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity"));
                } else {
                    intent.setComponent(ComponentName.unflattenFromString("com.huawei.systemmanager/com.huawei.permissionmanager.ui.MainActivity"));
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                openAppDetails(context);
                return false;
            }
        } else if (DeviceUtil.isXiaomi()) { //小米
            Intent intent = new Intent();
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                context.startActivity(intent);
            } catch (Exception e) { //抛出异常就直接打开设置页面
                openAppDetails(context);
                return false;
            }
            return true;
        } else if (DeviceUtil.isVivo()) { //vivo
            try {
                Intent intent = new Intent();
                intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                context.startActivity(intent);
            } catch (Exception e) {
                // The second candidate passes this package and a tab id as extras.
                try {
                    Intent intent = new Intent();
                    intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
                    intent.putExtra("packagename", context.getPackageName());
                    intent.putExtra("tabId", "1");
                    context.startActivity(intent);
                } catch (Exception e2) {
                    openAppDetails(context);
                    return false;
                }
            }
            return true;
        } else if (DeviceUtil.isOppo()) { //OPPO
            Intent intent = new Intent();
            try {
                Logger.errorTag("OPPO1");
                // 直接跳自启动管理
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                ComponentName comp = ComponentName.unflattenFromString("com.coloros.safecenter/.startupapp.StartupAppListActivity");
                intent.setComponent(comp);
                context.startActivity(intent);
            } catch (Exception e) {
                try {
                    Logger.errorTag("OPPO2");
                    // 直接跳转应用通知详情界面
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    intent.putExtra("pkg_name", context.getPackageName());
                    intent.putExtra("app_name", context.getString(R.string.app_name));
                    intent.putExtra("class_name", "com.welab.notificationdemo.MainActivity");
                    ComponentName comp = new ComponentName("com.coloros.notificationmanager", "com.coloros.notificationmanager.AppDetailPreferenceActivity");
                    intent.setComponent(comp);
                    context.startActivity(intent);
                } catch (Exception e2) {
                    // 直接跳转应用详情界面
                    Logger.errorTag("OPPO3");
                    openAppDetails(context);
                    return false;
                }
            }
            return true;
        } else if ("samsung".equalsIgnoreCase(Build.BRAND)) { //三星
            Intent intent = new Intent();
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.setComponent(ComponentName.unflattenFromString("com.samsung.android.sm/.app.dashboard.SmartManagerDashBoardActivity"));
                context.startActivity(intent);
            } catch (Exception e) {
                try {
                    // The intent object is reused, so the flags set in the first attempt still
                    // apply.
                    intent.setComponent(new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity"));
                    context.startActivity(intent);
                } catch (Exception e2) {
                    openAppDetails(context);
                    return false;
                }
            }
            return true;
        } else if ("Meizu".equalsIgnoreCase(Build.BRAND)) { //魅族
            Intent intent = new Intent();
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.setComponent(ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity"));
                context.startActivity(intent);
            } catch (Exception e) {
                try {
                    intent.setComponent(ComponentName.unflattenFromString("com.meizu.safe/.permission.PermissionMainActivity"));
                    context.startActivity(intent);
                } catch (Exception e2) {
                    openAppDetails(context);
                    return false;
                }
            }
            return true;
        } else { //其他

            // Unknown brands get the app details page, and this still counts as success.
            openAppDetails(context);
            return true;
        }
    }

    /**
     * 省电检查
     */
    public static void openBatterySetting(Context context) {
        // On M and later the choice depends on the current state: if the app isn't exempt yet, the
        // per-app request opens; if it already is, the full exemption list opens. Below M an
        // explicit settings component is started.
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean isIgnoring = pm.isIgnoringBatteryOptimizations(context.getPackageName());

            if (!isIgnoring) {
                intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.getPackageName()));
            } else {
                intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            }
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            ComponentName cn = ComponentName.unflattenFromString("com.android.settings/.Settings$HighPowerApplicationsActivity");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(cn);
        }
        context.startActivity(intent);
    }

    /**
     * 手机省电模式跳转
     */
    public static boolean openPowerSetting(Context context) {
        // Returns true when a brand page was started and false when the launch threw and general
        // settings opened instead; unknown brands open general settings and return true.
        if (DeviceUtil.isHuawei() || DeviceUtil.isHonor()) {
            try {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                ComponentName comp = ComponentName.unflattenFromString("com.huawei.systemmanager/.power.ui.HwPowerManagerActivity");
                intent.setComponent(comp);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                openSettings(context);
                return false;
            }
        } else if (DeviceUtil.isXiaomi()) { //小米
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
                intent.putExtra("package_name", context.getPackageName());
                intent.putExtra("package_label", context.getResources().getString(R.string.app_name));
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                openSettings(context);
            }
            return false;

        } else if (DeviceUtil.isOppo()) { //OPPO
            try {
                context.startActivity(new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS));
                return true;
            } catch (Exception e) {
                openSettings(context);
            }
            return false;

        } else if (DeviceUtil.isVivo()) { //vivo 跳转后台高耗电
            /*跳转后台高耗电页面*/
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                Logger.errorTag("Exception____" + e.toString());
                openSettings(context);
            }

            return false;

        } else { //其他
            openSettings(context);
        }
        return true;
    }

    /**
     * 免打扰模式跳转
     *
     * @param context
     */
    public static void openDisturbSetting(Context context) {
        try {
            Intent intent = new Intent();
            // A single explicit settings component is tried, and any failure opens general
            // settings; callers get no result.
            intent.setComponent(ComponentName.unflattenFromString("com.android.settings/.Settings$VivoZenModeSettingsActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.errorTag("startDisturbModeSetting");
            openSettings(context);
        }
    }

    /**
     * 通知权限设置
     */
    public static boolean openNotificationSetting(Context context) {
        // The package is put under both the older extra keys and the platform EXTRA_APP_PACKAGE
        // key, so both older and newer settings apps can find it. On failure it falls back to app
        // details, and a failure there is only logged.
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                openAppDetails(context);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            return false;
        }
    }

    public static void openOverlaySetting(Context context) {
        // There is no fallback here, so if nothing handles the action, startActivity throws to the
        // caller.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * This checks only the package of the window in front, as the accessibility service sees it
     * (the task list shows only this app's own tasks), comparing it with the system Settings
     * package.
     */
    public boolean isSettingsTopActivity() {
        // Reads the root of the service's active window and returns true only when that window
        // belongs to the system settings package.
        AccessibilityNodeInfo root = AccessibilityTestService.instance.getRootInActiveWindow();
        if (root != null) {
            Logger.errorTag("topActivity__" + root.getPackageName() + "____" + getPackageName());
            if ("com.android.settings".equals(String.valueOf(root.getPackageName()))) return true;
        }
        return false;
    }

    /**
     * 服务否启动了
     */
    public BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean endNoti = intent.getBooleanExtra("end", false);
            if (endNoti) {
                // end=true means the run has finished; the null checks skip the swap if the
                // overlay was never shown.
                if (loadingLayout != null && doneLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // A broadcast without "end" restarts the flow only when the system Settings app is
                // in front, as the accessibility service's active window shows.
                Logger.errorTag(isSettingsTopActivity() ? "当前页面从app推出" : "当前页面是设置独立task的");
                // isSettingsTopActivity is called twice, once for the log and again for the
                // decision, so the two results can differ if the window changes in between.
                if (isSettingsTopActivity())
                    AccessibilityTestService.instance.startFlow(BobaoSettingAty.this);
            }
        }
    };

    public static void animateProgress(float from, float to) {
        // Does nothing until showLoadingWindow has set the progress bar.
        if (percentProgress == null) return;
        // ObjectAnimator animates the bar's "percentage" property through its setter over one
        // second, starting from the given value rather than the bar's current one.
        ObjectAnimator animator = ObjectAnimator.ofFloat(percentProgress, "percentage", from, to);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * 显示加载页面
     */
    public static void showLoadingWindow(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Uses the overlay window type from O and TYPE_PHONE before that; both need the overlay
        // permission that openOverlaySetting asks the user for.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        //设置flag，浮动窗口不可聚焦
        params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //设置图片格式，效果为背景透明
        params.format = PixelFormat.TRANSLUCENT;
        //窗口居中显示
        params.gravity = Gravity.CENTER;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Inflated without a parent because WindowManager adds the view directly; the static
        // fields set below let the receivers update it later.
        accessLoadingView = LayoutInflater.from(context).inflate(R.layout.activity_access_loading, null);
        TextView tv_confirm = accessLoadingView.findViewById(R.id.tv_confirm);
        loadingLayout = accessLoadingView.findViewById(R.id.ll_access_loading);
        doneLayout = accessLoadingView.findViewById(R.id.ll_access_done);

        percentProgress = accessLoadingView.findViewById(R.id.percent_progress);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button is the only place this file removes the overlay, and the
                // static fields still point at the removed views afterwards.
                windowManager.removeView(accessLoadingView);
            }
        });
        windowManager.addView(accessLoadingView, params);
        // Starts the bar at 5%, the same value where the step-2 animation begins.
        animateProgress(0f, 5.0f);
    }

    /**
     * 优化进度通知
     */
    public BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The int extra is widened to float; a missing extra gives 0, and any step other than
            // 2, 3 or 4 leaves the bar unchanged.
            float step = intent.getIntExtra("step", 0);
            if (step == 2) {
                animateProgress(5.0f, firstPercent);
            } else if (step == 3) {
                animateProgress(firstPercent, secondPercent);
            } else if (step == 4) {
                animateProgress(secondPercent, thirdPercent);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Removes the two receivers registered in initViews, so they don't keep referencing this
        // activity after it is destroyed.
        unregisterReceiver(serviceReceiver);
        unregisterReceiver(progressReceiver);
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is only logged, and normal back handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.error("onKeyDown__", event.getSource() + "__" + event.toString());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Logs every touch that reaches the activity, then hands it to the default handling.
        Logger.error("onTouchEvent__", event.getSource() + "__" + event.toString());
        return super.onTouchEvent(event);
    }

}
