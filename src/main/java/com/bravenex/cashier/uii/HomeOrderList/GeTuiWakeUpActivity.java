/*
 * When launched, passes its creation to the push SDK's service manager and reports a caught
 * Throwable, tagged with a user scene, to the crash reporter so each launch is logged.
 */
package com.bravenex.cashier.uii.HomeOrderList;

import android.app.Activity;
import android.os.Bundle;

import com.igexin.sdk.GTServiceManager;
import com.tencent.bugly.crashreport.CrashReport;

public class GeTuiWakeUpActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GTServiceManager.getInstance().onActivityCreate(this);
        CrashReport.setUserSceneTag(this, 163255);
        // The Throwable is never thrown; it only carries the message for the report.
        CrashReport.postCatchedException(new Throwable("个推看护进程唤醒"));
    }
}
