package app.home;

import android.content.Intent;
import android.os.SystemClock;

import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.HomeOrderList.SplahActivity;
import com.bravenex.cashier.uii.login.LoginWXActivity;

import app.cashier.core.AppPreferences;

/**
 * Chooses the screen after the splash: the main screen when the stored login state is 1, otherwise
 * the WeChat login screen.
 */
public class SplashNavigator implements Runnable {
    public final SplahActivity activity;

    public SplashNavigator(SplahActivity splahActivity){
        activity = splahActivity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This sleep runs on the UI thread, so the splash screen is blocked for the full
                // second before it navigates.
                SystemClock.sleep(1000);
                Intent intent = null;
                if (AppPreferences.getInstance(activity).getLoginState() == 1) {
                    intent = new Intent();
                    intent.setClass(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(activity, LoginWXActivity.class);
                }


                activity.startActivity(intent);
                // Finishing the splash removes it from the back stack, so Back cannot return to
                // it.
                activity.finish();
            }
        });
    }
}
