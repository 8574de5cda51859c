/*
 * Tests what the home page does on resume and while in front. It asks the fake server whether
 * logging to file is allowed, stores that answer and uploads the log file. It also counts seconds
 * in the foreground and reports each full minute. Time is advanced on the main looper, and
 * activities are stepped through their lifecycle with ActivityController. waitFor is used until
 * the server records a report or an upload. Logger.logToFile is static state that the tests both
 * read and set directly.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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

        // Sixty seconds in front make one full minute, which should produce exactly one report of
        // 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> !server.onlineReports().isEmpty());
        assertEquals(Arrays.asList(60), server.onlineReports());
        // Accepted: the reported minute is taken off the counter.
        waitFor(() -> CashierApplication.instance.foregroundSeconds == 0);
    }

    @Test
    public void allowedLogFileGoesUpAndItsAddressIsRecorded() throws Exception {
        loginAs("cashier01");
        server.setOpenLog(true);
        // A known line is written before start, so the first upload has known content at its
        // beginning. mkdirs creates the folders when they are absent.
        java.io.File log = new java.io.File(Logger.logFilePath);
        log.getParentFile().mkdirs();
        java.nio.file.Files.write(log.toPath(), "收款 12.00\n".getBytes("UTF-8"));
        start(MainActivity.class);
        waitFor(() -> !server.uploadedLogs().isEmpty());
        // The home page and its first tab both report the resume, so the file may go up twice (the
        // second time with the lines logged since): the recorded address names one of them.
        String address = server.uploadedLogs().get(0);
        // The uploaded file is found by the recorded address ending in its file id, a slash and
        // its name.
        server.Model.UploadedFile file = server.uploadedFiles().stream()
                .filter(f -> address.endsWith(f.fileId + "/" + f.fileName)).findFirst().get();
        // startsWith is used, not equals, because lines logged after start may follow the seeded
        // one.
        assertTrue(new String(file.bytes, "UTF-8").startsWith("收款 12.00\n"));
    }

    @Test
    public void everyLaterResumeSendsTheWholeLogFile() throws Exception {
        loginAs("boss01");
        server.setOpenLog(true);
        // The controller is kept so the same home page can be paused and resumed again.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> Logger.logToFile);
        settle();
        // Resumes 2 and 3 must each add at least one upload to the count taken just before them.
        for (int resume = 2; resume <= 3; resume++) {
            int uploaded = server.uploadedLogs().size();
            home.pause().resume();
            // Also waits for logToFile to be true again, so later lines go to the file.
            waitFor(() -> server.uploadedLogs().size() > uploaded && Logger.logToFile);
            settle();
            // What went up is the file as it stood: logging goes on after it, at its end.
            byte[] sent = server.uploadedFiles().get(server.uploadedFiles().size() - 1).bytes;
            byte[] now = java.nio.file.Files.readAllBytes(new java.io.File(Logger.logFilePath).toPath());
            assertTrue(sent.length > 0);
            // The bytes sent must equal the current file's first bytes, which shows the upload was
            // a prefix and the file only grew at its end.
            assertEquals(new String(sent, "UTF-8"), new String(now, 0, sent.length, "UTF-8"));
        }
    }

    @Test
    public void secondsInFrontAreKeptAcrossScreens() {
        loginAs("cashier01");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        home.pause();
        // Home is paused before settings is set up and stopped after it, in the order Android uses
        // when one screen covers another.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        home.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settings.pause();
        home.restart().resume();
        settings.stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        waitFor(() -> !server.onlineReports().isEmpty());
        // The 41 seconds on home, 10 on settings and 9 back on home add up to 60. A single
        // 60-second report shows the count runs across screens and is not reset by switching.
        assertEquals(Arrays.asList(60), server.onlineReports());
    }

    @Test
    public void switchOffKeepsTheLogOutOfTheFile() {
        loginAs("cashier01");
        // The flag is forced on first, so the server's off answer has something to turn off.
        Logger.logToFile = true;
        server.setOpenLog(false);
        start(MainActivity.class);
        waitFor(() -> !Logger.logToFile);
        assertFalse(prefs().getBoolean(AppPreferences.KEY_CAN_UPLOAD_LOG));
    }
}
