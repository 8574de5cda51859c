package app.cashier.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bravenex.cashier.CashierApplication;

import app.util.Logger;

/**
 * Counts the started activities. When one pauses, the foreground timer's unreported seconds are
 * kept for the account, so CashierApplication.resumeForeground carries on from them on the home
 * page's next resume. When the last one stops the app is in the background: the timer stops.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public Application application;
    public int startedCount;

    public ActivityTracker(Application application) {
        this.application = application;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count rises on every start and falls on every stop, so it reaches 0 only after the
        // last started activity has stopped.
        startedCount--;
        // keepForgroundSeconds reads CashierApplication.instance, so nothing runs until it exists.
        if (startedCount == 0 && CashierApplication.instance != null) {
            Logger.info(CashierApplication.APP_TAG, "进入后台");
            AppPreferences preferences = AppPreferences.getInstance(application);
            preferences.setForegroundState(1);
            // Drops the pending timer messages so no more seconds are counted while in the
            // background.
            CashierApplication.foregroundTimerHandler.removeMessages(0x3E8);
            keepForegroundSeconds();
        }
    }

    /** Keeps the timer's unreported seconds for the account. */
    public void keepForegroundSeconds() {
        AppPreferences preferences = AppPreferences.getInstance(application);
        // One key per account, e.g. account 42 is stored under "foregroundTime42", so switching
        // accounts never mixes their seconds.
        preferences.putInt(AppPreferences.KEY_FOREGROUND_TIME + preferences.getAccountId(),
                CashierApplication.instance.foregroundSeconds);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Kept on every pause, not just the last stop.
        if (CashierApplication.instance != null) {
            keepForegroundSeconds();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
