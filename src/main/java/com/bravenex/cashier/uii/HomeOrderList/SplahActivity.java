/*
 * Splash entry point that gates startup on the stored privacy-agreed flag. If the flag is set, a
 * SplashNavigator runnable starts on a new background thread. Otherwise a PrivacyDialog is shown
 * with a SplashCallbackImpl wrapping this activity. startBackgroundTask starts the same navigator
 * thread for callers outside this class. launchHomeLauncher starts the device's home activity in a
 * new task.
 */
package com.bravenex.cashier.uii.HomeOrderList;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.cashier.core.AppPreferences;
import app.dialog.PrivacyDialog;
import app.home.SplashCallbackImpl;
import app.home.SplashNavigator;

public class SplahActivity extends AppCompatActivity {

    public PrivacyDialog promptDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppPreferences.instance.getBoolean(AppPreferences.KEY_PRIVACY_AGREED)) {
            // Thread.start runs the navigator off the UI thread, so onCreate returns without
            // waiting for it.
            new Thread(new SplashNavigator(this)).start();
        } else {
            // 尚未同意隐私协议，先弹出隐私协议
            promptDialog = new PrivacyDialog(SplahActivity.this, new SplashCallbackImpl(SplahActivity.this));
            promptDialog.show();
        }
    }

    public static void startBackgroundTask(SplahActivity activity) {
        new Thread(new SplashNavigator(activity)).start();
    }

    public static void launchHomeLauncher(SplahActivity activity) {
        PackageManager pm = activity.getPackageManager();
        if (null != pm) {
            // With flags 0, resolveActivity returns the chosen match for the HOME-category intent,
            // or null when nothing handles it.
            ResolveInfo resolveInfo = pm.resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
            if (resolveInfo != null) {
                ActivityInfo mainActiviyInfo = resolveInfo.activityInfo;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // The component is built from the resolved package and class names, so the intent
                // targets that exact home activity.
                ComponentName cmp = new ComponentName(mainActiviyInfo.packageName, mainActiviyInfo.name);
                intent.setComponent(cmp);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(intent);
                } catch (final Exception | Error e) {
                    activity.finish();
                }
                // On a successful start this activity is left running; only the failure paths
                // reach finish().
                return;
            }
        }
        activity.finish();
    }

}
