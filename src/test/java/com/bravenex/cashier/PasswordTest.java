/*
 * Robolectric tests cover the password settings screen and the screens it opens: setting or
 * changing the refund password, changing the login password, and resetting either with an SMS
 * code. open() reaches the settings screen through its row and keeps its controller so a test can
 * pause and resume it. confirm, waitDone and sendCode share the common steps: filling the new
 * password twice, waiting for the success toast and the screen's close, and fetching the code the
 * test server sent. Results are checked on the server's stored passwords, and a later login or
 * refund proves a new password works. Input checks are shown to stop bad entries before any
 * request reaches the server.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bravenex.cashier.http.intentparam.InParam;
import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;
import com.bravenex.cashier.uii.Refund.RefundActivity;
import com.bravenex.cashier.uii.Setting.LoginPassChangeActivity;
import com.bravenex.cashier.uii.Setting.PaySettingActivity;
import com.bravenex.cashier.uii.Setting.RefundPassChangeActivity;
import com.bravenex.cashier.uii.login.LoginWXActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.cashier.core.AppPreferences;

/** Job 19: the login and refund passwords, set, changed or reset by SMS code. */
public class PasswordTest extends CashierTestBase {
    /**
     * Kept so the first test can pause and resume the screen and watch its row label change.
     */
    public ActivityController<PaySettingActivity> paySetting;

    /** The settings screen's row opens 密码设置, which asks the server whether a refund password is set. */
    public PaySettingActivity open(String loginName) {
        loginAs(loginName);
        Activity settings = start(SettingsActivity.class);
        click(settings, R.id.tv_pay_setting);
        // Built from the intent the settings screen started, so the test holds the screen's
        // controller.
        paySetting = Robolectric.buildActivity(PaySettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        // The screen asks the server on opening whether a refund password is set; settle lets the
        // answer relabel the row.
        waitFor(() -> !server.requests("isFirstSet").isEmpty());
        settle();
        return paySetting.get();
    }

    public static Activity tapRow(Activity from, int row) {
        click(from, row);
        return next(from);
    }

    /** Fills the new password twice and confirms; on success the screen closes 2 s later. */
    public static void confirm(Activity screen, String newPass, String again) {
        type(screen, R.id.et_newPass, newPass);
        type(screen, R.id.et_newPassConfirm, again);
        click(screen, R.id.tv_confirm);
    }

    public static void waitDone(Activity screen, String toast) {
        waitFor(() -> toast.equals(latestToast()));
        // Runs the main looper two seconds on so the screen's delayed close takes place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }

    public static int shown(Activity screen, int id) {
        // Returns View.VISIBLE, INVISIBLE or GONE, for comparison with those constants.
        return screen.findViewById(id).getVisibility();
    }

    /** Sends the SMS code to the mobile the screen shows and returns it. */
    public String sendCode(Activity screen, String mobile) {
        // The screen fills in the mobile itself; the wait makes sure the code goes to the number
        // shown.
        waitFor(() -> mobile.equals(text(screen.getWindow().getDecorView(), R.id.et_phone)));
        click(screen, R.id.bt_getCode);
        waitFor(() -> server.lastSmsCode(mobile) != null);
        return server.lastSmsCode(mobile);
    }

    public static String wrong(String code) {
        // Always a six-digit code other than the one given: 000000 gives 111111, anything else
        // gives 000000.
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void setTheRefundPasswordAndChangeTheLoginPassword() {
        PaySettingActivity pay = open("boss02");
        // boss02 has no refund password yet, so the row offers to set one.
        assertEquals("设置退款密码", text(pay.getWindow().getDecorView(), R.id.tv_passLeft));
        RefundPassChangeActivity refundPass = (RefundPassChangeActivity) tapRow(pay, R.id.layout_refundPass);
        assertEquals("设置退款密码", text(refundPass.getWindow().getDecorView(), R.id.tv_main_title));
        // Setting a first refund password asks for no old one.
        assertEquals(View.GONE, shown(refundPass, R.id.layout_oldPass));
        confirm(refundPass, "135790", "135790");
        waitDone(refundPass, "设置成功");

        // The new password refunds one of the shop's orders.
        InParam.refundParam order = new InParam.refundParam();
        order.orderID = 500140;
        order.orderFee = "66.74";
        RefundActivity refund = start(RefundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class).putExtra("order", order));
        type(refund, R.id.et_refund_pass, "135790");
        click(refund, R.id.bt_confirm);
        waitFor(() -> "已提交退款申请".equals(latestToast()));
        assertEquals(7, server.order(500140).status);

        // After a pause and resume, the row turns to the change label now that a refund password
        // exists.
        paySetting.pause().resume();
        waitFor(() -> "修改退款密码".equals(text(pay.getWindow().getDecorView(), R.id.tv_passLeft)));

        LoginPassChangeActivity loginPass = (LoginPassChangeActivity) tapRow(pay, R.id.layout_loginPass);
        assertEquals("修改登录密码", text(loginPass.getWindow().getDecorView(), R.id.tv_main_title));
        // boss1234 is boss02's login password on the test server.
        type(loginPass, R.id.et_oldPass, "boss1234");
        confirm(loginPass, "boss5678", "boss5678");
        waitDone(loginPass, "修改成功");

        LoginWXActivity login = start(LoginWXActivity.class);
        // The new login password now logs boss02 in and leads to the home screen.
        assertTrue(startIntent(logInWithPassword(login, "boss02", "boss5678")) instanceof MainActivity);
    }

    @Test
    public void changingTheRefundPasswordChecksTheNewOneTwiceAndTheOldOne() {
        PaySettingActivity pay = open("boss01");
        RefundPassChangeActivity screen = (RefundPassChangeActivity) tapRow(pay, R.id.layout_refundPass);
        assertEquals("修改退款密码", text(screen.getWindow().getDecorView(), R.id.tv_main_title));
        // With a refund password already set, the old-password field and the forgotten-password
        // link are shown.
        assertEquals(View.VISIBLE, shown(screen, R.id.layout_oldPass));
        assertEquals(View.VISIBLE, shown(screen, R.id.tv_forgetPass));

        // Too short, then not the same twice: refused on the screen.
        server.clearRequestLog();
        // Five digits is too short for a new password.
        confirm(screen, "12345", "12345");
        assertEquals(View.VISIBLE, shown(screen, R.id.tv_newPassError));
        confirm(screen, "123456", "123457");
        // The too-short error clears once the new password is long enough; now the two entries
        // differ.
        assertEquals(View.GONE, shown(screen, R.id.tv_newPassError));
        assertEquals(View.VISIBLE, shown(screen, R.id.tv_newPassConfirmError));
        settle();
        assertTrue(server.requests("refundPassword").isEmpty());

        // A wrong old password marks the old field; the right one changes it.
        type(screen, R.id.et_oldPass, "000000");
        // 000000 is not the old refund password, so the server refuses and the stored one stays
        // 666888.
        confirm(screen, "123456", "123456");
        waitFor(() -> screen.findViewById(R.id.tv_oldpassError).getVisibility() == View.VISIBLE);
        assertEquals("666888", server.shop(1001).refundPassword);
        // The new password fields still hold 123456, so only the old password is typed again
        // before confirming.
        type(screen, R.id.et_oldPass, "666888");
        click(screen, R.id.tv_confirm);
        waitDone(screen, "修改成功");
        assertEquals("123456", server.shop(1001).refundPassword);
    }

    @Test
    public void aForgottenRefundPasswordIsResetWithACodeSentToTheSuperAdmin() {
        // manager01 is not the super admin: the code goes to boss01's mobile.
        PaySettingActivity pay = open("manager01");
        RefundPassChangeActivity screen = (RefundPassChangeActivity) tapRow(pay, R.id.layout_refundPass);
        click(screen, R.id.tv_forgetPass);
        // The forgotten-password mode hides the old-password field.
        assertEquals(View.GONE, shown(screen, R.id.layout_oldPass));
        String code = sendCode(screen, "13800000001");

        type(screen, R.id.et_code, wrong(code));
        confirm(screen, "246810", "246810");
        waitFor(() -> screen.findViewById(R.id.tv_codeError).getVisibility() == View.VISIBLE);
        assertEquals("666888", server.shop(1001).refundPassword);

        // The new password fields keep 246810, so only the right code is typed before confirming.
        type(screen, R.id.et_code, code);
        click(screen, R.id.tv_confirm);
        waitDone(screen, "修改成功");
        assertEquals("246810", server.shop(1001).refundPassword);
    }

    @Test
    public void theLoginPasswordChecksTheOldOneOrACodeSentToTheLoginMobile() {
        loginAs("boss01");
        // Opened directly after logging in, without going through the settings rows.
        LoginPassChangeActivity screen = start(LoginPassChangeActivity.class);
        type(screen, R.id.et_oldPass, "wrong123");
        confirm(screen, "newpass1", "newpass1");
        waitFor(() -> screen.findViewById(R.id.tv_oldpassError).getVisibility() == View.VISIBLE);

        click(screen, R.id.tv_forgetPass);
        // The forgotten-password mode retitles the screen.
        assertEquals("忘记登录密码", text(screen.getWindow().getDecorView(), R.id.tv_main_title));
        String code = sendCode(screen, "13800000001");
        // The fields still hold newpass1 from the first attempt, so only the code is needed.
        type(screen, R.id.et_code, wrong(code));
        click(screen, R.id.tv_confirm);
        waitFor(() -> screen.findViewById(R.id.tv_codeError).getVisibility() == View.VISIBLE);
        assertEquals("boss1234", server.accountByLoginName("boss01").password);

        type(screen, R.id.et_code, code);
        click(screen, R.id.tv_confirm);
        waitDone(screen, "修改成功");
        // Only the logged-in account of that mobile changes.
        assertEquals("newpass1", server.accountByLoginName("boss01").password);
        assertEquals("boss1234", server.accountByLoginName("boss02").password);
    }

    @Test
    public void theMenuFlagHidesTheRefundPasswordRow() {
        loginAs("cashier01");
        // The menu flag is stored before the screen starts; with it the refund password row is
        // hidden.
        prefs().put(AppPreferences.KEY_MENU_REFUND_PWD, Boolean.TRUE);
        PaySettingActivity pay = start(PaySettingActivity.class);
        waitFor(() -> !server.requests("isFirstSet").isEmpty());
        settle();
        assertEquals(View.GONE, shown(pay, R.id.layout_refundPass));
    }
}
