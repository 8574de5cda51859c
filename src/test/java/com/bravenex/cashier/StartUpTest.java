/*
 * Checks where the splash activity leads. A first start shows the privacy consent dialog, and
 * agreeing stores KEY_PRIVACY_AGREED and goes to login without asking again next time. Refusing
 * twice first turns the dialog into a re-read prompt and then launches the device's home screen. A
 * stored agreement with login state 1 goes straight to MainActivity.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.HomeOrderList.SplahActivity;
import com.bravenex.cashier.uii.login.LoginWXActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.cashier.core.AppPreferences;

/** Job 1: the launcher, the privacy consent and the route to login or home. */
public class StartUpTest extends CashierTestBase {

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next launch.
     */
    public static Intent waitForNext(SplahActivity splash) {
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksConsentAndAgreeingIsRemembered() {
        SplahActivity splash = start(SplahActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(allText(dialog.getWindow().getDecorView()).contains("隐私政策"));

        dialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(prefs().getBoolean(AppPreferences.KEY_PRIVACY_AGREED));
        assertEquals(LoginWXActivity.class.getName(), waitForNext(splash).getComponent().getClassName());

        // The next start goes straight on, without asking again.
        SplahActivity again = start(SplahActivity.class);
        // The check passes if the latest dialog is still the first one, or if any newer dialog is
        // not showing. Either way the second start asks nothing.
        assertFalse(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(LoginWXActivity.class.getName(), waitForNext(again).getComponent().getClassName());
    }

    @Test
    public void refusingTwiceLeavesToTheHomeScreen() {
        // A home launcher is registered for MAIN with category HOME, so leaving to the home screen
        // has an activity to resolve.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        home.activityInfo.name = "com.example.launcher.Home";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);

        SplahActivity splash = start(SplahActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_disAgree).performClick();
        // After the first refusal, the agree button turns into 重新阅读 and the message switches to
        // the re-read text.
        assertEquals("重新阅读", text(dialog.getWindow().getDecorView(), R.id.tv_agree));
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_msg)
                .equals(splash.getString(R.string.privacy_des_isReread)));

        dialog.findViewById(R.id.tv_disAgree).performClick();
        // This is read without waiting, so the launch is expected to happen during the second
        // click.
        Intent launched = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.example.launcher.Home", launched.getComponent().getClassName());
        assertFalse(prefs().getBoolean(AppPreferences.KEY_PRIVACY_AGREED));
    }

    @Test
    public void loggedInUserGoesToTheHomePage() {
        // Presetting the agreement and login state 1 skips the consent dialog and takes the
        // logged-in route.
        prefs().put(AppPreferences.KEY_PRIVACY_AGREED, Boolean.TRUE);
        prefs().putInt(AppPreferences.KEY_LOGIN_STATE, 1);
        SplahActivity splash = start(SplahActivity.class);
        assertEquals(MainActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
    }
}
