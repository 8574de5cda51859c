/*
 * Runnable that waits one second and then, on the UI thread, leaves the splash screen. A stored
 * login state of 1 leads to the main screen; any other value leads to the login screen. The splash
 * activity is then finished.
 */
package app.home;

import android.content.Intent;
import android.os.SystemClock;

import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.HomeOrderList.SplahActivity;
import com.bravenex.cashier.uii.login.LoginWXActivity;

import app.cashier.core.AppPreferences;

public class SplashNavigator implements Runnable {
    public final SplahActivity activity;

    public SplashNavigator(SplahActivity splahActivity){
        activity = splahActivity;
    }

    @Override
    public void run() {
        // The splash shows for a second; the sleep runs on this background thread, so the UI
        // thread stays free.
        SystemClock.sleep(1000);
        // startActivity and finish are posted back to the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = null;
                if (AppPreferences.getInstance(activity).getLoginState() == 1) {
                    intent = new Intent();
                    intent.setClass(activity, MainActivity.class);
                    // Only the main-screen path sets FLAG_ACTIVITY_NEW_TASK; the login path uses a
                    // plain intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(activity, LoginWXActivity.class);
                }


                activity.startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return to it.
                activity.finish();
            }
        });
    }
}
