package com.bravenex.cashier.uii.HomeOrderList;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.RequestQueueManager;
import com.bravenex.cashier.common.volley.UrlManager;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.response.UpdateCheckResponse;
import com.bravenex.cashier.uii.Setting.AccountManage.AccountManageActivity;
import com.bravenex.cashier.uii.Setting.MoreServiceActivity;
import com.bravenex.cashier.uii.Setting.PaySettingActivity;
import com.bravenex.cashier.uii.Setting.RecieptSetting.BindNoticeAti;
import com.bravenex.cashier.uii.Setting.RecieptSetting.RecieptSettingActivity;
import com.bravenex.cashier.uii.login.LoginWXActivity;
import com.bravenex.cashier.uii.webview.PrivacyAty;
import com.bravenex.cashier.voice.VoicePollingService;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import app.cashier.core.AppPreferences;
import app.dialog.UpgradeDialog;
import app.home.ApkDownloadListener;
import app.home.LoginInfoRequest;
import app.home.UnknownSourcesClickListener;
import app.home.UpgradeProgressDialog;
import app.util.Logger;
import common.util.ToastUtils;
import f.l.ui.base.BaseActivity;

/**
 * The settings screen, reached from the home toolbar: the login's role, a row for each settings
 * screen, the upgrade check and logout. Its static members serve the whole app: the upgrade check
 * and install, logout and the expired-token return to login.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "SettingsActivity";
    /** The unknown-sources settings page answers under this request code. */
    public static final int REQUEST_INSTALL_PERMISSION = 10088;

    public TextView roleNameView;

    /**
     * The upgrade dialog's buttons: true downloads the new version.
     */
    public interface UpgradeHandler extends UpgradeDialog.UpgradeListener {
        void onUpgradeChoice(boolean upgrade);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initViews() {
        setText(R.id.tv_main_title, "设置");
        setText(R.id.tv_shop_name, AppPreferences.getInstance(this).getShopName());
        setText(R.id.tv_login_name, AppPreferences.getInstance(this).getLoginName());
        roleNameView = findViewById(R.id.tv_role_name);
        findViewById(R.id.tv_left_title).setOnClickListener(this);
        for (int id : new int[]{R.id.tv_pay_setting, R.id.tv_reciept_setting, R.id.tv_account_manage,
                R.id.tv_bind_notice, R.id.tv_more_service, R.id.tv_privacy, R.id.tv_check_upgrade}) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.bt_logout).setOnClickListener(this);

        // The role is asked from the server each time the screen opens.
        LoginInfoRequest request = new LoginInfoRequest(this, Request.Method.GET, UriUtils.getLoginInfoUrl(), null);
        request.setShouldCache(false);
        request.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_title:
                finish();
                break;
            case R.id.tv_pay_setting:
                startActivity(new Intent(this, PaySettingActivity.class));
                break;
            case R.id.tv_reciept_setting:
                startActivity(new Intent(this, RecieptSettingActivity.class));
                break;
            case R.id.tv_account_manage:
                startActivity(new Intent(this, AccountManageActivity.class));
                break;
            case R.id.tv_bind_notice:
                startActivity(new Intent(this, BindNoticeAti.class));
                break;
            case R.id.tv_more_service:
                startActivity(new Intent(this, MoreServiceActivity.class));
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(this, PrivacyAty.class));
                break;
            case R.id.tv_check_upgrade:
                // manual is true here, so the user is also told when no newer version exists.
                start(this, true, TAG);
                break;
            case R.id.bt_logout:
                logout();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not read. installApk checks the permission again and shows its prompt
        // again if it is still off.
        if (requestCode == REQUEST_INSTALL_PERMISSION) {
            installApk(this, this);
        }
    }

    /**
     * Asks the server for the newest version; a newer one than this app offers the upgrade. When
     * the user asked (manual), no newer version is said too.
     */
    public static void start(final Context context, final boolean manual, final String pageTag) {
        CashierVolleyRequest<UpdateCheckResponse> request = new CashierVolleyRequest<UpdateCheckResponse>(
                Request.Method.GET, UriUtils.getLoginAppVersionUrl("ANDROID"), null) {
            @Override
            public boolean onResponse(UpdateCheckResponse response) {
                if (response.getCode() != 0) {
                    return false;
                }
                final UpdateCheckResponse.UpdateCheckEntry entry = response.getEntry();
                // No entry counts as up to date, and so does an equal versionNumber. Only a
                // strictly greater one offers the upgrade.
                if (entry == null || entry.getVersionNumber() <= versionCode(context)) {
                    if (manual) {
                        ToastUtils.showToast("已是最新版本");
                    }
                    return true;
                }
                // The context must be an Activity, or this cast throws.
                final Activity activity = (Activity) context;
                // A one-element array lets the handler, which is built before the dialog exists,
                // reach the dialog to dismiss it.
                final UpgradeDialog[] dialog = new UpgradeDialog[1];
                dialog[0] = new UpgradeDialog(context, entry.getVersionCode(), entry.getFileSize(),
                        entry.getOccurUpdateTime(), entry.getUpdateDesc(), entry.getForceUpdate(),
                        new UpgradeHandler() {
                            @Override
                            public void onUpgradeChoice(boolean upgrade) {
                                if (upgrade) {
                                    dialog[0].dismiss();
                                    download(activity, entry.getUrl(), pageTag);
                                }
                            }
                        });
                dialog[0].show();
                return true;
            }
        };
        request.setShouldCache(false);
        request.send();
    }

    public static int versionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // This app's own package is always installed, so 0 is not expected here. If it were
            // returned, every server version would count as newer.
            return 0;
        }
    }

    public static File apkFile(Context context) {
        // The file name is fixed, so each download overwrites the last one, and installApk finds
        // the file by the same name.
        return new File(context.getExternalFilesDir(null), "cashier.apk");
    }

    /** Downloads the APK with the progress dialog; ApkDownloadListener installs it when done. */
    public static void download(Activity activity, String url, String pageTag) {
        UpgradeProgressDialog progressDialog = new UpgradeProgressDialog(activity);
        progressDialog.show();
        // The downloader is set up with the application context, as is the listener's context.
        FileDownloader.setup(activity.getApplicationContext());
        FileDownloader.getImpl().create(url)
                .setPath(apkFile(activity).getAbsolutePath())
                .setListener(new ApkDownloadListener(pageTag, progressDialog, activity.getApplicationContext(), activity))
                .start();
    }

    /**
     * Hands the downloaded APK to the installer, first asking for the unknown-sources permission
     * where the system needs it.
     */
    public static void installApk(Context context, Activity activity) {
        // From Android 8 on, the app itself needs permission to install unknown apps. Earlier
        // versions skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !context.getPackageManager().canRequestPackageInstalls()) {
            new AlertDialog.Builder(activity)
                    .setMessage("安装新版本需要允许安装未知来源的应用")
                    .setPositiveButton("去设置", new UnknownSourcesClickListener(activity))
                    .setNegativeButton("取消", null)
                    .show();
            // Install is retried from onActivityResult under REQUEST_INSTALL_PERMISSION.
            return;
        }
        // The authority must match the FileProvider declared for package name plus
        // ".fileprovider", or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile(context));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** Forgets the login and returns to the login screen. */
    public static void logout() {
        clearLogin();
        // 0 marks a plain logout, so the login screen shows no expiry notice.
        toLogin(0);
    }

    /**
     * The server no longer knows the token: back to login, which says the login expired. Answers
     * to requests sent before then find the login cleared already.
     */
    public static synchronized void onTokenExpired() {
        Logger.error(TAG, "token expired");
        // Together with synchronized, this lets many requests failing at once clear the login and
        // open the login screen only once. Later calls see state 0 and do nothing.
        if (AppPreferences.getInstance(CashierApplication.appContext).getLoginState() == 1) {
            clearLogin();
            toLogin(1);
        }
    }

    /**
     * Forgets the login and stops what needs it until the next login: coupon polling, the
     * foreground timer, voice polling, and the answers still on their way, which would go on.
     */
    public static void clearLogin() {
        AppPreferences preferences = AppPreferences.getInstance(CashierApplication.appContext);
        // The login state goes first, so the next onTokenExpired finds it 0.
        preferences.putInt(AppPreferences.KEY_LOGIN_STATE, 0);
        preferences.putString(AppPreferences.KEY_TOKEN, "");
        preferences.putInt(AppPreferences.KEY_ACCOUNT_TYPE, 0);
        preferences.menuLoaded = false;
        // This clears the token that requests carry, not just the stored one.
        UrlManager.get().updatedToken("");
        CashierApplication.stopCouponPolling();
        CashierApplication.foregroundTimerHandler.removeMessages(0x3E8);
        // This cancels every queued request, whatever page sent it.
        RequestQueueManager.get().getRequestQueue().cancelAll(request -> true);
        CashierApplication.appContext.stopService(new Intent(CashierApplication.appContext, VoicePollingService.class));
    }

    public static void toLogin(int tokenTimeOutFlag) {
        Intent intent = new Intent(CashierApplication.appContext, LoginWXActivity.class);
        intent.putExtra("TokenTimeOutFlag", tokenTimeOutFlag);
        // CLEAR_TASK drops every screen beneath the login, so back cannot reach a logged-out page.
        // NEW_TASK is needed to start from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        CashierApplication.appContext.startActivity(intent);
    }
}
