// Stand-in for the Getui push SDK (com.getui:gtsdk, pkg com.igexin.sdk), written from the app's calls.
// It is a plain stand-in: no push service runs; it only records the activity it was handed.
package com.igexin.sdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Entry point of the push SDK. The app hands it the activity Getui started to wake the app up.
 */
public class GTServiceManager {
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    private WeakReference<Activity> lastActivity;

    private GTServiceManager() {
    }

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    /** Records the activity; nothing else happens in this stand-in. */
    public void onActivityCreate(Activity activity) {
        lastActivity = new WeakReference<Activity>(activity);
    }

    /** The activity last passed to onActivityCreate, or null. */
    public Activity getLastActivity() {
        return lastActivity == null ? null : lastActivity.get();
    }
}
