package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;
import com.bravenex.cashier.uii.login.LoginWXActivity;
import com.bravenex.cashier.voice.VoicePollingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

/**
 * The expired token and logout both return to the login screen once, and what needs the login
 * (coupon polling, the foreground timer, voice polling) stops until the next login.
 */
public class SessionTest extends CashierTestBase {
    /** The voice polling service, run as the system runs it once the app starts it. */
    public ServiceController<VoicePollingService> voice;

    public ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    public Intent nextFromApp() {
        waitFor(() -> app().peekNextStartedActivity() != null);
        return app().getNextStartedActivity();
    }

    /** The home page, with the voice polling the app starts running. */
    public MainActivity home() {
        MainActivity main = start(MainActivity.class);
        // The array lets the lambda hand back the started intent.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = app().getNextStartedService()) != null);
        // The service the app asked for is created and started by hand under that same intent.
        voice = Robolectric.buildService(VoicePollingService.class, started[0]).create().startCommand(0, 1);
        waitFor(() -> !server.requests("findOrderVoiceList").isEmpty());
        return main;
    }

    /** The login screen opened stays the only one for 70 s, minute tick included; nothing is sent. */
    public void nothingRunsWithoutTheLogin() {
        // The app stops the service itself; the controller then destroys it as the system would.
        waitFor(() -> app().getNextStoppedService() != null);
        voice.destroy();
        settle();
        // Clearing the log leaves only requests made during the 70 s below.
        server.clearRequestLog();
        for (int second = 1; second <= 70; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (second == 60) {
                // The minute tick comes at 60 s, so any tick-driven work gets its chance too.
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            }
            long now = System.currentTimeMillis();
            // A real pause of about 50 ms per simulated second gives work on other threads time to
            // send anything.
            waitFor(() -> System.currentTimeMillis() - now > 50);
        }
        settle();
        assertEquals(null, app().peekNextStartedActivity());
        assertEquals("[]", server.requestLog().toString());
    }

    /** The next login starts coupon polling, the foreground timer and voice polling again. */
    public void logInAgain(Activity login) {
        startIntent(logInWithPassword(login, "boss01", "boss1234"));
        waitFor(() -> app().getNextStartedService() != null);
        waitFor(() -> !server.requests("getExplosiveOrderListByShopId").isEmpty());
        // The foreground timer must again have message 0x3E8 pending.
        assertTrue(CashierApplication.foregroundTimerHandler.hasMessages(0x3E8));
    }

    @Test
    public void expiredTokenReturnsToLoginOnceWithTheExpiryMessage() {
        loginAs("boss01");
        home();
        waitFor(() -> !server.requests("getExplosiveOrderListByShopId").isEmpty());
        // Earlier starts are cleared so the next one taken is the one the expiry caused.
        app().clearNextStartedActivities();
        server.expireAllTokens();
        Intent intent = nextFromApp();
        assertEquals(LoginWXActivity.class.getName(), intent.getComponent().getClassName());
        // Expiry sends TokenTimeOutFlag 1; logout sends 0.
        assertEquals(1, intent.getIntExtra("TokenTimeOutFlag", 0));
        assertEquals(0, prefs().getLoginState());
        nothingRunsWithoutTheLogin();
        Activity login = startIntent(intent);
        // The expiry message shows only when the screen is opened from the expiry intent.
        assertEquals("登录信息已过期，请重新登录", latestToast());
        logInAgain(login);
    }

    @Test
    public void aStoredLoginTheServerForgotOpensTheLoginScreenOnce() {
        loginAs("boss01");
        server.expireAllTokens();
        start(MainActivity.class);
        assertEquals(LoginWXActivity.class.getName(), nextFromApp().getComponent().getClassName());
        // The system runs the polling service the app started, then the stop that followed.
        voice = Robolectric.buildService(VoicePollingService.class, app().getNextStartedService()).create().startCommand(0, 1);
        nothingRunsWithoutTheLogin();
    }

    @Test
    public void logoutFromSettingsClearsTheLogin() {
        loginAs("boss01");
        MainActivity main = home();
        click(main, R.id.tv_right_title);
        Activity settings = next(main);
        assertTrue(settings instanceof SettingsActivity);
        app().clearNextStartedActivities();
        click(settings, R.id.bt_logout);
        Intent intent = nextFromApp();
        assertEquals(LoginWXActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("TokenTimeOutFlag", 0));
        assertEquals(0, prefs().getLoginState());
        assertEquals("", prefs().getToken());
        nothingRunsWithoutTheLogin();
        logInAgain(startIntent(intent));
    }
}
