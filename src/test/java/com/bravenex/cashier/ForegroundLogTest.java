package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravenex.cashier.uii.HomeOrderList.MainActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

import app.cashier.core.AppPreferences;
import app.util.Logger;

/** Job 24: the log switch asked on resume and the foreground time reported every minute. */
public class ForegroundLogTest extends CashierTestBase {

    @Test
    public void resumeAsksTheLogSwitchAndEveryMinuteInFrontIsReported() {
        loginAs("cashier01");
        server.setOpenLog(true);
        start(MainActivity.class);
        waitFor(() -> Logger.logToFile);
        assertTrue(prefs().getBoolean(AppPreferences.KEY_CAN_UPLOAD_LOG));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> !server.onlineReports().isEmpty());
        assertEquals(Arrays.asList(60), server.onlineReports());
        // Accepted: the reported minute is taken off the counter.
        waitFor(() -> CashierApplication.instance.foregroundSeconds == 0);
    }

    @Test
    public void switchOffKeepsTheLogOutOfTheFile() {
        loginAs("cashier01");
        Logger.logToFile = true;
        server.setOpenLog(false);
        start(MainActivity.class);
        waitFor(() -> !Logger.logToFile);
        assertFalse(prefs().getBoolean(AppPreferences.KEY_CAN_UPLOAD_LOG));
    }
}
