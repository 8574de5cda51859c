/*
 * Drives the account-management screens against the test server and checks both what they show and
 * the requests they send. open() stores a login, taps the settings row, and builds the account
 * screen from the intent that tap started. It keeps the controller in manage so tests can pause,
 * resume or destroy the screen later. The helpers find a list row by its visible text, rebind a
 * row to mimic scrolling reuse, fetch the dialog of a given type once it shows, and pick a spinner
 * role by name. The tests cover adding, changing and deleting accounts and roles, local refusals
 * made before any request, which rows hide their edit and delete buttons, and reload broadcasts
 * that must stop once the screen is destroyed.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;
import com.bravenex.cashier.uii.Setting.AccountManage.AccountManageActivity;
import com.bravenex.cashier.uii.Setting.AccountManage.AddAccountActivity;
import com.bravenex.cashier.uii.Setting.AccountManage.AddRoleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.cashier.core.AppPreferences;
import app.dialog.DeleteDialog;
import app.dialog.ModifyAccountDialog;
import server.Model;

/** Job 14: sub-accounts and roles, run by the manager (role 管理员, which has 账号权限管理). */
@Config(qualifiers = "h1000dp")
public class AccountTest extends CashierTestBase {
    /**
     * Set by each open(), so a second open() in one test replaces it; tests use it to drive the
     * screen's lifecycle, for example pause().resume() to make the account list reload.
     */
    public ActivityController<AccountManageActivity> manage;

    /** The settings screen's row opens the screen; both tabs load their lists. */
    public AccountManageActivity open(String loginName) {
        // The login must be stored before any screen starts, because the screens' requests carry
        // the token it sets.
        loginAs(loginName);
        Activity settings = start(SettingsActivity.class);
        click(settings, R.id.tv_account_manage);
        // Takes the intent the settings row just started rather than a fresh one, so the screen
        // receives exactly what that tap sent; setup() runs it through create, start and resume.
        manage = Robolectric.buildActivity(AccountManageActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        AccountManageActivity activity = manage.get();
        // Both lists fill from server answers that arrive later; waiting until each has at least
        // one row means a shop with no accounts or no roles fails here after waitFor's 10-second
        // limit.
        waitFor(() -> list(activity, R.id.rv_account_list).getChildCount() > 0 && list(activity, R.id.rv_role_list).getChildCount() > 0);
        return activity;
    }

    public static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The list's row that shows the text, or null. */
    public static View row(Activity activity, int listId, String text) {
        RecyclerView list = list(activity, listId);
        // Only rows currently attached to the list are searched, and allText skips views that are
        // not VISIBLE, so a row scrolled out or with hidden text gives null; the first row whose
        // text contains the string wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (allText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Binds a shown row to the item at position, as scrolling does when it reuses the row. */
    @SuppressWarnings("unchecked")
    public static View rebind(RecyclerView list, View row, int position) {
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), position);
        return row;
    }

    /** The row that shows one text, reused for the item of the row that shows another. */
    public static View reuse(Activity activity, int listId, String from, String to) {
        RecyclerView list = list(activity, listId);
        // Both rows are found before the rebind, so afterwards two attached views show the same
        // item: reusing the own account's row for the cashier's item checks that binding turns the
        // hidden buttons back on.
        return rebind(list, row(activity, listId, from), list.getChildAdapterPosition(row(activity, listId, to)));
    }

    public static void tap(View view) {
        // Idling after the click lets work the handler posted, such as showing a dialog, run
        // before the caller looks.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog of that type now showing (the loading dialog shows too while a request runs). */
    public static <T extends Dialog> T dialog(Class<T> type) {
        // The list keeps dialogs once shown, and a loading dialog may show at the same time, so
        // only a still-showing dialog of the asked type counts; the first such one is returned.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> type.isInstance(d) && d.isShowing()));
        return type.cast(ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing()).findFirst().get());
    }

    /** Picks a role by name once the spinner has the shop's roles. */
    public static void pickRole(Spinner spinner, String roleName) {
        // The spinner gets its adapter only after the shop's roles arrive.
        waitFor(() -> spinner.getAdapter() != null);
        // Items are compared by equals, so a name with no match leaves the selection as it was,
        // and if a name appears twice the last match is selected.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (roleName.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
            }
        }
        // Lets the spinner's selection reach its listener before the caller saves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void managerAddsChangesAndDeletesAnAccountAndARole() {
        AccountManageActivity activity = open("manager01");
        assertTrue(allText(row(activity, R.id.rv_account_list, "张老板")).contains("超级管理员"));

        // Add 小刘 as 财务: the list shows the account when the screen is back in front.
        click(activity, R.id.bt_add_account);
        AddAccountActivity add = (AddAccountActivity) next(activity);
        type(add, R.id.et_acconut_name, "小刘");
        type(add, R.id.et_mobile, "13800000009");
        pickRole(add.spRoleList, "财务");
        click(add, R.id.bt_confirm_add);
        // The add screen finishing itself is the sign that the server accepted the new account.
        waitFor(add::isFinishing);
        Model.Account liu = server.accountByLoginName("13800000009");
        // The picked role name has become the account's role id on the server.
        assertEquals(3004, liu.roleId);
        // The account list reloads only when the screen comes back to the front, so the new
        // account appears after this resume.
        manage.pause().resume();
        waitFor(() -> row(activity, R.id.rv_account_list, "小刘") != null);
        assertTrue(allText(row(activity, R.id.rv_account_list, "小刘")).contains("财务"));

        // Change the role to 收银员.
        tap(row(activity, R.id.rv_account_list, "小刘").findViewById(R.id.bt_modify_account));
        Dialog modify = dialog(ModifyAccountDialog.class);
        pickRole(modify.findViewById(R.id.spinner_role_list), "收银员");
        tap(modify.findViewById(R.id.dialog_right_tv));
        waitFor(() -> allText(row(activity, R.id.rv_account_list, "小刘")).contains("收银员"));
        assertEquals(3002, server.account(liu.id).roleId);

        // Delete it.
        tap(row(activity, R.id.rv_account_list, "小刘").findViewById(R.id.iv_account_delete));
        // In the delete dialog the left button confirms; in the modify dialog further down the
        // left button only closes.
        tap(dialog(DeleteDialog.class).findViewById(R.id.dialog_left_tv));
        waitFor(() -> row(activity, R.id.rv_account_list, "小刘") == null);
        assertNull(server.account(liu.id));

        // Roles tab: add 店员 with 修改退款密码, edit it to drop 收款, then delete it.
        tap(activity.tabLayout.tabs.get(1));
        assertEquals(1, activity.mainPager.getCurrentItem());
        // The role count reads 0 here because the account moved into this role has just been
        // deleted.
        assertTrue(allText(row(activity, R.id.rv_role_list, "财务")).contains("该角色已配置0个账号"));
        click(activity, R.id.bt_add_role);
        AddRoleActivity role = (AddRoleActivity) next(activity);
        // The role's menu switches only matter once the menu items have loaded.
        waitFor(() -> role.menuItems != null);
        type(role, R.id.et_role_name, "店员");
        ((Switch) role.findViewById(R.id.sw_refundPass)).setChecked(true);
        click(role, R.id.bt_confirm_add);
        waitFor(role::isFinishing);
        waitFor(() -> row(activity, R.id.rv_role_list, "店员") != null);
        Model.Role clerk = server.roles(1001).stream().filter(r -> r.roleName.equals("店员")).findFirst().get();
        assertFalse(clerk.hiddenMenus.contains("修改退款密码"));
        assertFalse(clerk.hiddenMenus.contains("收款"));

        tap(row(activity, R.id.rv_role_list, "店员").findViewById(R.id.bt_modify_role));
        AddRoleActivity edit = (AddRoleActivity) next(activity);
        // The edit screen fills its switches from the stored role after opening; waiting for the
        // saved switch to show as on ensures the change below is made on top of the loaded state.
        waitFor(() -> ((Switch) edit.findViewById(R.id.sw_refundPass)).isChecked());
        ((Switch) edit.findViewById(R.id.sw_collection)).setChecked(false);
        click(edit, R.id.bt_confirm_add);
        waitFor(edit::isFinishing);
        // Read from the role object fetched before the edit: turning 收款 off adds it to the hidden
        // menus.
        assertTrue(clerk.hiddenMenus.contains("收款"));

        tap(row(activity, R.id.rv_role_list, "店员").findViewById(R.id.iv_role_delete));
        tap(dialog(DeleteDialog.class).findViewById(R.id.dialog_left_tv));
        waitFor(() -> row(activity, R.id.rv_role_list, "店员") == null);
        assertEquals(null, server.role(clerk.id));
    }

    public static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void emptyFieldsAndABadMobileAreRefusedBeforeAnyRequestAndTheServersRefusalIsShown() {
        AccountManageActivity activity = open("manager01");
        click(activity, R.id.bt_add_account);
        AddAccountActivity add = (AddAccountActivity) next(activity);
        // Lets the add screen's opening requests finish before the taps.
        settle();
        click(add, R.id.bt_confirm_add);
        assertEquals("请输入20个字以内的名称", latestToast());
        type(add, R.id.et_acconut_name, "小刘");
        // Ten digits is one short of a mobile number, so this is refused locally.
        type(add, R.id.et_mobile, "1380000000");
        click(add, R.id.bt_confirm_add);
        assertEquals("请输入正确的手机号码", latestToast());
        // cashier01's mobile already has an account in this shop.
        type(add, R.id.et_mobile, "13800000003");
        click(add, R.id.bt_confirm_add);
        waitFor(() -> "该手机号在本门店已有账号".equals(latestToast()));
        assertFalse(add.isFinishing());
        // Exactly one addAccount request means the two earlier refusals sent nothing, and the
        // server's refusal leaves the screen open.
        assertEquals(1, server.requests("addAccount").size());

        tap(row(activity, R.id.rv_account_list, "王收银").findViewById(R.id.bt_modify_account));
        ModifyAccountDialog modify = dialog(ModifyAccountDialog.class);
        ((EditText) modify.findViewById(R.id.et_acconut_name)).setText("");
        tap(modify.findViewById(R.id.dialog_right_tv));
        assertEquals("请输入20个字以内的名称", latestToast());
        // Closes the modify dialog without saving, which the check for no updateAccountRole
        // request at the end depends on.
        tap(modify.findViewById(R.id.dialog_left_tv));

        click(activity, R.id.bt_add_role);
        AddRoleActivity role = (AddRoleActivity) next(activity);
        waitFor(() -> role.menuItems != null);
        click(role, R.id.bt_confirm_add);
        assertEquals("请输入20个字以内的名称", latestToast());
        type(role, R.id.et_role_name, "财务");
        ((Switch) role.findViewById(R.id.sw_collection)).setChecked(false);
        ((Switch) role.findViewById(R.id.sw_reconciliation)).setChecked(false);
        click(role, R.id.bt_confirm_add);
        // With both trade switches off the role is refused; turning reconciliation back on is
        // enough to send the request.
        assertEquals("至少选择一个交易对账权限", latestToast());
        ((Switch) role.findViewById(R.id.sw_reconciliation)).setChecked(true);
        click(role, R.id.bt_confirm_add);
        // The name matches an existing role, so this time the server refuses it.
        waitFor(() -> "角色名称已存在".equals(latestToast()));
        settle();
        assertEquals(1, server.requests("addRole").size());
        assertTrue(server.requests("updateAccountRole").isEmpty());
    }

    @Test
    public void theOwnAccountAndTheSuperAdminCannotBeChangedOrDeleted() {
        AccountManageActivity activity = open("manager01");
        for (String name : new String[]{"张老板", "李店长"}) {
            // Neither the logged-in account nor the super admin shows delete or modify buttons to
            // the manager.
            assertEquals(View.GONE, shown(row(activity, R.id.rv_account_list, name), R.id.iv_account_delete));
            assertEquals(View.GONE, shown(row(activity, R.id.rv_account_list, name), R.id.bt_modify_account));
        }
        assertEquals(View.VISIBLE, shown(row(activity, R.id.rv_account_list, "王收银"), R.id.iv_account_delete));
        // Scrolling reuses the own account's row for one that can be changed: the buttons come back.
        View reused = reuse(activity, R.id.rv_account_list, "李店长", "王收银");
        assertEquals(View.VISIBLE, shown(reused, R.id.iv_account_delete));
        assertEquals(View.VISIBLE, shown(reused, R.id.bt_modify_account));

        // The super admin adds accounts and roles but changes and deletes none here.
        AccountManageActivity boss = open("boss01");
        assertEquals(View.VISIBLE, boss.findViewById(R.id.rl_add_account).getVisibility());
        assertEquals(View.GONE, shown(row(boss, R.id.rv_account_list, "王收银"), R.id.iv_account_delete));
        assertEquals(View.GONE, shown(row(boss, R.id.rv_account_list, "王收银"), R.id.bt_modify_account));
        assertEquals(View.GONE, shown(row(boss, R.id.rv_role_list, "财务"), R.id.iv_role_delete));

        // A temporary account adds neither.
        prefs().putInt(AppPreferences.KEY_IS_TEMPORARY, 1);
        AccountManageActivity temporary = start(AccountManageActivity.class);
        assertEquals(View.GONE, temporary.findViewById(R.id.rl_add_account).getVisibility());
        assertEquals(View.GONE, temporary.findViewById(R.id.rl_add_role).getVisibility());
    }

    @Test
    public void aRoleWithAccountsTheAdminRoleAndTheCashierRoleCannotBeDeleted() {
        // Puts one account into the finance role on the server before the screen loads, so that
        // role shows a count of 1.
        server.accountByLoginName("cashier01").roleId = 3004;
        AccountManageActivity activity = open("manager01");
        assertEquals(View.GONE, shown(row(activity, R.id.rv_role_list, "管理员"), R.id.iv_role_delete));
        assertEquals(View.GONE, shown(row(activity, R.id.rv_role_list, "管理员"), R.id.bt_modify_role));
        assertEquals(View.GONE, shown(row(activity, R.id.rv_role_list, "收银员"), R.id.iv_role_delete));
        assertEquals(View.VISIBLE, shown(row(activity, R.id.rv_role_list, "收银员"), R.id.bt_modify_role));

        View finance = row(activity, R.id.rv_role_list, "财务");
        assertTrue(allText(finance).contains("该角色已配置1个账号"));
        tap(finance.findViewById(R.id.iv_role_delete));
        DeleteDialog tips = dialog(DeleteDialog.class);
        assertTrue(allText(tips.getWindow().getDecorView()).contains("该角色已关联账号"));
        // Tapping the notice's button only closes it: no deleteEmptyRole request is sent for a
        // role that still has accounts.
        tap(tips.findViewById(R.id.dialog_sure));
        settle();
        assertTrue(server.requests("deleteEmptyRole").isEmpty());
        assertFalse(tips.isShowing());

        // Scrolling reuses the admin role's row for one that can be changed: the buttons come back.
        View reused = reuse(activity, R.id.rv_role_list, "管理员", "财务");
        assertEquals(View.VISIBLE, shown(reused, R.id.iv_role_delete));
        assertEquals(View.VISIBLE, shown(reused, R.id.bt_modify_role));
    }

    @Test
    public void anEmptyRoleListEmptiesTheListAndAClosedScreenNoLongerReloads() {
        AccountManageActivity activity = open("boss01");
        // Moving every role of the shop to shop 0 makes the next role list come back empty, and
        // the screen must clear its rows rather than keep the old ones.
        server.roles(1001).forEach(role -> role.shopId = 0);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ReloadRoleListNoti"));
        waitFor(() -> list(activity, R.id.rv_role_list).getChildCount() == 0);

        manage.pause().stop().destroy();
        // Clears the request log so that only requests made after the destroy are counted.
        server.clearRequestLog();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ReloadAccountCountListNoti"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ReloadRoleListNoti"));
        settle();
        assertTrue(server.requests("bossAccount/app/get").isEmpty());
    }
}
