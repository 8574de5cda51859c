/*
 * Tests both login screens against the fake server: LoginWXActivity and the older LoginActivity.
 * It covers SMS login with the code the server recorded, password login, input checks that stop a
 * request from being sent, and the pickers shown when one mobile has several accounts. Each
 * success path ends in MainActivity and checks the login state, name, shop or account type stored
 * in preferences. waitForNext waits until an activity start is queued. sendCode types a mobile,
 * asks for a code and waits until the server has issued one.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.login.LoginActivity;
import com.bravenex.cashier.uii.login.LoginWXActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ShopSelectDialog;

/** Jobs 2 and 3: logging in by SMS code or by account and password, on both login screens. */
public class LoginTest extends CashierTestBase {

    public Activity waitForNext(Activity from) {
        // peek leaves the intent queued, so next can still take it once it is there.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    public void sendCode(Activity login, int phoneField, String mobile) {
        type(login, phoneField, mobile);
        click(login, R.id.tv_get_sms_code);
        waitFor(() -> server.lastSmsCode(mobile) != null);
    }

    @Test
    public void smsLoginWithSeveralAccountsPicksOne() {
        LoginWXActivity login = start(LoginWXActivity.class);
        sendCode(login, R.id.et_username, "13800000001");
        // During the countdown the button text ends in s, and the button cannot be clicked.
        waitFor(() -> text(login.getWindow().getDecorView(), R.id.tv_get_sms_code).endsWith("s"));
        assertFalse(login.findViewById(R.id.tv_get_sms_code).isClickable());

        type(login, R.id.et_code, server.lastSmsCode("13800000001"));
        click(login, R.id.bt_login);
        waitFor(() -> OptionsPickerView.current != null && OptionsPickerView.current.isShowing());
        // This mobile has several accounts. Option 1 is boss02, whose shop is 1002.
        OptionsPickerView.current.setSelectOptions(1);
        OptionsPickerView.current.confirm();

        Activity main = waitForNext(login);
        assertTrue(main instanceof MainActivity);
        settle();
        assertTrue(allText(main.getWindow().getDecorView()).contains("鲜果时光(解放路店)"));
        assertEquals(1, prefs().getLoginState());
        assertEquals("boss02", prefs().getLoginName());
        assertEquals("13800000001", prefs().getString(app.cashier.core.AppPreferences.KEY_MOBILE));
        assertEquals(1002, prefs().getShopId());
    }

    @Test
    public void smsLoginRules() {
        LoginWXActivity login = start(LoginWXActivity.class);
        // A one-account mobile goes straight on; a wrong code is refused with the server's message.
        sendCode(login, R.id.et_username, "13800000002");
        // Picks a code sure to differ from the issued one: 111111 when the issued code is 000000,
        // otherwise 000000.
        type(login, R.id.et_code, "000000".equals(server.lastSmsCode("13800000002")) ? "111111" : "000000");
        click(login, R.id.bt_login);
        waitFor(() -> "验证码错误".equals(latestToast()));
        // After a refused code, no screen is started.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());

        type(login, R.id.et_code, server.lastSmsCode("13800000002"));
        click(login, R.id.bt_login);
        assertTrue(waitForNext(login) instanceof MainActivity);
        assertEquals("manager01", prefs().getLoginName());

        // A code must be six digits before anything is sent.
        server.clearRequestLog();
        // Five digits fail the local check, so no verifySms request is made.
        type(login, R.id.et_code, "12345");
        click(login, R.id.bt_login);
        assertEquals(login.getString(R.string.enter_valid_code), latestToast());
        assertTrue(server.requests("verifySms").isEmpty());
    }

    @Test
    public void passwordLoginRefusesEmptyFieldsAndWrongPasswords() {
        LoginWXActivity login = start(LoginWXActivity.class);
        // tv_login_mode switches this screen to password login.
        click(login, R.id.tv_login_mode);
        type(login, R.id.et_username, "boss01");
        // With the password empty, the toast appears and no login request is sent.
        click(login, R.id.bt_login);
        assertEquals("请输入密码", latestToast());
        assertTrue(server.requests("loginName").isEmpty());

        type(login, R.id.et_password, "wrong");
        click(login, R.id.bt_login);
        waitFor(() -> "密码错误".equals(latestToast()));

        type(login, R.id.et_password, "boss1234");
        click(login, R.id.bt_login);
        assertTrue(waitForNext(login) instanceof MainActivity);
        assertEquals(1001, prefs().getShopId());
        assertEquals(1, prefs().getAccountType());
    }

    @Test
    public void olderLoginScreenLogsInByPasswordAndBySmsWithTheShopPicker() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.username, "manager01");
        type(login, R.id.password, "mgr12345");
        click(login, R.id.login);
        assertTrue(waitForNext(login) instanceof MainActivity);
        assertEquals(1, prefs().getLoginState());

        LoginActivity smsLogin = start(LoginActivity.class);
        // On the older screen, the SMS mode reuses the username field for the mobile.
        click(smsLogin, R.id.tv_login_mode);
        sendCode(smsLogin, R.id.username, "13800000001");
        type(smsLogin, R.id.code, server.lastSmsCode("13800000001"));
        click(smsLogin, R.id.login);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShopSelectDialog picker = (ShopSelectDialog) ShadowDialog.getLatestDialog();
        // Tapping the shop already chosen keeps it chosen.
        picker.shopList.getChildAt(picker.selectedIndex).performClick();
        assertTrue(picker.adapter.selectedStates.get(picker.selectedIndex));
        picker.findViewById(R.id.tv_dialog_ok).performClick();
        assertTrue(waitForNext(smsLogin) instanceof MainActivity);
        assertEquals("boss01", prefs().getLoginName());
    }
}
