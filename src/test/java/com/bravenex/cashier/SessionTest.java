package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;
import com.bravenex.cashier.uii.login.LoginWXActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The expired token and logout both return to the login screen. */
public class SessionTest extends CashierTestBase {

    public Intent nextFromApp() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void expiredTokenReturnsToLoginWithTheExpiryMessage() {
        loginAs("boss01");
        server.expireAllTokens();
        start(MainActivity.class);
        Intent intent = nextFromApp();
        while (!LoginWXActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = nextFromApp();
        }
        assertEquals(1, intent.getIntExtra("TokenTimeOutFlag", 0));
        assertEquals(0, prefs().getLoginState());
        startIntent(intent);
        assertEquals("登录信息已过期，请重新登录", latestToast());
    }

    @Test
    public void logoutFromSettingsClearsTheLogin() {
        loginAs("manager01");
        MainActivity main = start(MainActivity.class);
        settle();
        click(main, R.id.tv_right_title);
        Activity settings = next(main);
        assertTrue(settings instanceof SettingsActivity);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(settings, R.id.bt_logout);
        Intent intent = nextFromApp();
        assertEquals(LoginWXActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("TokenTimeOutFlag", 0));
        assertEquals(0, prefs().getLoginState());
        assertEquals("", prefs().getToken());
    }
}
