/*
 * Robolectric tests drive the payment-notice screen as boss01 of shop 1001. They bind and unbind
 * notice phones through its first fragment, copy and save from its WeChat tab, and use the
 * separate more-service screen's copy and QR save. Each test reaches its screen from the settings
 * activity and acts through view ids. It then checks the toasts and what the in-test server
 * recorded: mobiles() gives the bound phones, and the request logs show what was or was not sent.
 * The shop starts with two bound phones, and open() waits for them before handing over the
 * activity.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;

import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;
import com.bravenex.cashier.uii.Setting.MoreServiceActivity;
import com.bravenex.cashier.uii.Setting.RecieptSetting.BindMsgFragment;
import com.bravenex.cashier.uii.Setting.RecieptSetting.BindNoticeAti;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.stream.Collectors;

import app.dialog.ConfirmDialog;

/** Jobs 18 and 26: the phones and WeChat that hear of payments, and the service account. */
public class NoticeTest extends CashierTestBase {

    /**
     * Returns only after the message fragment holds the shop's two seeded phones, so every test
     * starts from a loaded list of two.
     */
    public BindNoticeAti open() {
        loginAs("boss01");
        Activity settings = start(SettingsActivity.class);
        click(settings, R.id.tv_bind_notice);
        BindNoticeAti activity = (BindNoticeAti) next(settings);
        waitFor(() -> msg(activity).phones.size() == 2);
        return activity;
    }

    /**
     * The phone-binding fragment is the first of the activity's fragments; the WeChat tab is
     * reached instead through tab 1 of the tab layout.
     */
    public static BindMsgFragment msg(BindNoticeAti activity) {
        return (BindMsgFragment) activity.fragments.get(0);
    }

    public String mobiles() {
        // Joins each bound phone as name followed by mobile, comma-separated and in the server's
        // order, e.g. 张老板13800000001,李店长13800000002.
        return server.noticePhones(1001).stream().map(n -> n.name + n.mobile).collect(Collectors.joining(","));
    }

    /** The row of the phone list that shows the text. */
    public static View row(BindMsgFragment fragment, String text) {
        // Looks through the children the list view currently has, not its data, so the row must
        // already be drawn; tests wait for the row's text to show before calling this.
        for (int i = 0; i < fragment.listNamePhone.getChildCount(); i++) {
            if (allText(fragment.listNamePhone.getChildAt(i)).contains(text)) {
                return fragment.listNamePhone.getChildAt(i);
            }
        }
        // Failing here names the missing text at once instead of failing later on a null view.
        throw new AssertionError("no row " + text);
    }

    public static String clipboard() {
        ClipboardManager cm = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Reads the first item of the primary clip, so something must have been copied before this
        // is called.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The system's answer to the storage permission request: granted. */
    public static void grantStorage(Activity activity) {
        // Takes the permissions the activity asked for last, marks them granted on its shadow and
        // replays the system's callback; a fresh int array is all zeros, which is
        // PackageManager.PERMISSION_GRANTED for every entry.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity).grantPermissions(asked);
        int[] granted = new int[asked.length];
        activity.onRequestPermissionsResult(1, asked, granted);
    }

    @Test
    public void aPhoneIsBoundAndUnboundAndTheWechatTabCopiesAndSaves() {
        BindNoticeAti activity = open();
        BindMsgFragment fragment = msg(activity);
        // The phones list can be filled before its rows are drawn; waiting on the text lets row()
        // find them.
        waitFor(() -> allText(fragment.listNamePhone).contains("李店长"));

        type(activity, R.id.et_name, "王会计");
        type(activity, R.id.et_phone, "13900000009");
        click(activity, R.id.tv_bind);
        // A third phone in the fragment means the bind request has come back.
        waitFor(() -> fragment.phones.size() == 3);
        assertEquals("绑定成功~", latestToast());
        assertEquals("张老板13800000001,李店长13800000002,王会计13900000009", mobiles());
        // row() below searches the drawn rows, so the new row must be shown before it is looked
        // up.
        waitFor(() -> allText(fragment.listNamePhone).contains("王会计"));

        // Selecting the row shows its delete key; deleting asks first.
        AccountTest.tap(row(fragment, "王会计"));
        AccountTest.tap(row(fragment, "王会计").findViewById(R.id.tv_del));
        ConfirmDialog confirm = AccountTest.dialog(ConfirmDialog.class);
        assertEquals("确定解绑手机号13900000009吗?", text(confirm.getWindow().getDecorView(), R.id.tv_title_info));
        // The right button confirms the unbind; the left one cancels it, as the last test shows.
        AccountTest.tap(confirm.findViewById(R.id.dialog_right_tv));
        waitFor(() -> fragment.phones.size() == 2);
        assertEquals("解绑成功~", latestToast());
        assertEquals("张老板13800000001,李店长13800000002", mobiles());

        // Tab 1 is the WeChat tab, whose copy and save keys follow.
        AccountTest.tap(activity.tabLayout.tabs.get(1));
        click(activity, R.id.tv_copy);
        assertEquals("demo-account", clipboard());
        assertEquals("复制成功", latestToast());
        click(activity, R.id.tv_savecode);
        // Saving waits on the storage permission, and the saved toast comes only once it is
        // granted.
        grantStorage(activity);
        assertEquals("已保存到相册", latestToast());
    }

    @Test
    public void theServiceHandleIsCopiedAndTheQrSavedOnceStorageIsAllowed() {
        loginAs("boss01");
        Activity settings = start(SettingsActivity.class);
        click(settings, R.id.tv_more_service);
        MoreServiceActivity activity = (MoreServiceActivity) next(settings);
        click(activity, R.id.tv_copy);
        assertEquals("demo-shop-service", clipboard());

        // Nothing is saved until the system allows storage.
        click(activity, R.id.tv_save);
        // The copy toast is still the latest, so tapping save alone saved nothing.
        assertEquals("复制成功", latestToast());
        grantStorage(activity);
        assertEquals("已保存到相册", latestToast());
    }

    @Test
    public void aNameOverItsLengthOrAShortMobileIsRefusedBeforeAnyRequest() {
        BindNoticeAti activity = open();
        // Each row is name, mobile and the toast expected for them; the mixed name shows that a
        // single Chinese character caps the whole name at four characters.
        String[][] refused = {
                {"", "13900000009", "请输入姓名"},
                {"王会计", "1390000000", "请输入11位手机号"},
                {"欧阳小明明", "13900000009", "姓名包含中文最多支持4个字"},
                {"Tom王小明", "13900000009", "姓名包含中文最多支持4个字"},
                {"Jonathan1", "13900000009", "姓名最多支持8个英文字"}};
        for (String[] input : refused) {
            type(activity, R.id.et_name, input[0]);
            type(activity, R.id.et_phone, input[1]);
            click(activity, R.id.tv_bind);
            assertEquals(input[2], latestToast());
        }
        settle();
        // None of the five refused inputs reached the server.
        assertTrue(server.requests("shopNotice/bind").isEmpty());

        // Four Chinese or eight other characters go to the server, which refuses a bound mobile.
        type(activity, R.id.et_name, "Jonathan");
        click(activity, R.id.tv_bind);
        waitFor(() -> msg(activity).phones.size() == 3);
        type(activity, R.id.et_name, "欧阳小明");
        // This mobile is already bound to 李店长, so the server refuses the bind with its own
        // message.
        type(activity, R.id.et_phone, "13800000002");
        click(activity, R.id.tv_bind);
        waitFor(() -> "该手机号已绑定".equals(latestToast()));
        // Request index 1 is the second bind, the first being Jonathan's; its path must carry the
        // name parameter in URL-encoded form.
        assertTrue(server.requests("shopNotice/bind").get(1).path.contains("name=%E6%AC%A7%E9%98%B3%E5%B0%8F%E6%98%8E"));
    }

    @Test
    public void cancellingTheConfirmKeepsThePhone() {
        BindNoticeAti activity = open();
        BindMsgFragment fragment = msg(activity);
        waitFor(() -> allText(fragment.listNamePhone).contains("李店长"));
        AccountTest.tap(row(fragment, "李店长"));
        AccountTest.tap(row(fragment, "李店长").findViewById(R.id.tv_del));
        ConfirmDialog confirm = AccountTest.dialog(ConfirmDialog.class);
        // The left button closes the dialog without unbinding.
        AccountTest.tap(confirm.findViewById(R.id.dialog_left_tv));
        settle();
        assertFalse(confirm.isShowing());
        assertTrue(server.requests("shopNotice/unbind").isEmpty());
        assertEquals(2, fragment.phones.size());
    }
}
