/*
 * Robolectric tests cover the receipt settings screen and the two screens it opens for binding
 * payment QR codes and speakers to a shop. Each binding screen holds a scan fragment at index 0
 * and a list fragment at index 1 in a pager. A test grants the camera, taps scan, and answers the
 * scanner through scanned(). It then checks the list, the bound-count text and the test server's
 * records. Other tests cover the rounding picker saved to the server, the coupon-voice switch kept
 * in preferences, a role whose menu flags hide the binding and rounding rows, and paging of the
 * code list ten at a time.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.bravenex.cashier.uii.Coupon.zxing.activity.CaptureActivity;
import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;
import com.bravenex.cashier.uii.Setting.BindDevice.BindDeviceHomeAti;
import com.bravenex.cashier.uii.Setting.BindDevice.BindDeviceListFragment;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;
import com.bravenex.cashier.uii.Setting.RecieptSetting.BindCodeHomeAti;
import com.bravenex.cashier.uii.Setting.RecieptSetting.BindCodeListFragment;
import com.bravenex.cashier.uii.Setting.RecieptSetting.RecieptSettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import app.cashier.core.AppPreferences;

/** Jobs 15-17: receipt settings, the shop's payment QR codes and its speakers. */
public class ReceiptSettingTest extends CashierTestBase {

    /** The settings screen's row opens receipt settings, which shows the shop's rounding. */
    public RecieptSettingActivity open(String loginName) {
        loginAs(loginName);
        Activity settings = start(SettingsActivity.class);
        click(settings, R.id.tv_reciept_setting);
        RecieptSettingActivity activity = (RecieptSettingActivity) next(settings);
        // The rounding row becomes clickable once the shop's settings have loaded, so the screen
        // returned here already shows its rounding.
        waitFor(() -> activity.layoutMolin.isClickable());
        return activity;
    }

    /** The scanner answers the screen with the text it read. */
    public static void scanned(Activity screen, String text) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The tap on scan must have started the scanner screen before any result can be answered.
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        // The screen receives the text as if the scanner had closed with it.
        shadowOf(screen).receiveResult(intent, 161, new Intent().putExtra("qr_scan_result", text));
    }

    public static void grantCamera() {
        // Granted up front so that tapping scan opens the scanner straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void roundingIsChangedAndSavedAndTheRowsOpenTheirScreens() {
        RecieptSettingActivity activity = open("boss01");
        assertEquals("往下抹零到元", text(activity.getWindow().getDecorView(), R.id.tv_moLinRight));

        click(activity, R.id.layout_molin);
        // Option 4 is the picker choice whose label and saved erase type are checked below.
        OptionsPickerView.current.setSelectOptions(4);
        OptionsPickerView.current.confirm();
        waitFor(() -> "四舍五入到角".equals(activity.tvMoLinRight.getText().toString()));
        // The saved erase type equals the picker option, 4.
        assertEquals(4, server.eraseType(1001));
        // The shop's payment config is queried twice: once on opening and once more after the
        // change.
        assertEquals(2, server.requests("shopPaymentConfig/queryByShopId").size());

        // The coupon-voice switch is kept on the phone.
        ((Switch) activity.findViewById(R.id.sw_hequanbobao)).setChecked(false);
        // Turning the switch off stores OFF in the app's preferences at once.
        assertEquals("OFF", prefs().getString(AppPreferences.KEY_HEQUAN_BOBAO));
        RecieptSettingActivity again = start(RecieptSettingActivity.class);
        // A new instance of the screen reads the stored OFF and starts unchecked.
        assertFalse(again.swHequanbobao.isChecked());

        click(activity, R.id.layout_bindcode);
        assertEquals(BindCodeHomeAti.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.layout_bindnoti);
        assertEquals(BindDeviceHomeAti.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.layout_recieptBobao);
        assertEquals(BobaoSettingAty.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRoleWithoutBindingAndRoundingSeesNeitherAndCannotPickARounding() {
        // The home page stores the role's menu flags.
        loginAs("cashier01");
        start(MainActivity.class);
        // The receipt screen depends on these flags, so it is started only once they are stored.
        waitFor(() -> prefs().menuLoaded);
        RecieptSettingActivity activity = start(RecieptSettingActivity.class);
        assertEquals(View.GONE, activity.layoutMolin.getVisibility());
        assertEquals(View.GONE, activity.rlBindcode.getVisibility());
        assertEquals(View.GONE, activity.rlBindnoti.getVisibility());
        // molinLocked stops the rounding picker even when the row is tapped.
        assertTrue(activity.molinLocked);
        settle();
        activity.layoutMolin.performClick();
        // No picker was shown, so the rounding could not be changed.
        assertNull(OptionsPickerView.current);
    }

    public BindCodeHomeAti codes(String loginName, String count) {
        RecieptSettingActivity settings = open(loginName);
        click(settings, R.id.layout_bindcode);
        BindCodeHomeAti codes = (BindCodeHomeAti) next(settings);
        // The count text comes from the server, so its expected wording is the sign the screen has
        // loaded.
        waitFor(() -> text(codes.getWindow().getDecorView(), R.id.tv_count).equals(count));
        return codes;
    }

    public static BindCodeListFragment list(BindCodeHomeAti codes) {
        // Index 1 holds the code list; index 0 holds the scan fragment.
        return (BindCodeListFragment) codes.fragments.get(1);
    }

    @Test
    public void scannedCodesBindByIdOrBySerialAndShowInTheList() {
        BindCodeHomeAti codes = codes("boss01", "您的门店已绑定2个");
        // The description shows only when a shop has no codes, as the no-codes test checks.
        assertEquals(View.INVISIBLE, codes.tvDes.getVisibility());
        BindCodeListFragment list = list(codes);
        waitFor(() -> list.bindCodes.size() == 2);
        assertEquals("外卖窗口", list.bindCodes.get(0).getName());

        grantCamera();
        Fragment scan = codes.fragments.get(0);
        AccountTest.tap(scan.getView().findViewById(R.id.tv_scan));
        // A pincard link carrying qrId binds that code to the shop.
        scanned(codes, "https://pay.example/pincard?qrId=Q100004");
        waitFor(() -> list.bindCodes.size() == 3);
        assertEquals("绑定成功", latestToast());
        // After a bind, the pager turns to the list page.
        assertEquals(1, codes.mainPager.getCurrentItem());
        assertEquals(1001, server.qrCode("Q100004").shopId);
        waitFor(() -> allText(list.listCodeTime).contains("收款码Q100004"));

        AccountTest.tap(scan.getView().findViewById(R.id.tv_scan));
        // A parameter without a value is passed over.
        scanned(codes, "https://pay.example/pincard?shopSerial=SS100005&from=app&ref=");
        // A shop serial also binds; on the server it leads to code Q100005.
        waitFor(() -> list.bindCodes.size() == 4);
        assertEquals(1001, server.qrCode("Q100005").shopId);
        waitFor(() -> text(codes.getWindow().getDecorView(), R.id.tv_count).equals("您的门店已绑定4个"));
    }

    @Test
    public void theCodeListLoadsTenAPageUntilTheLast() {
        // Nine more codes give shop 1001 eleven in all, one more than a page.
        for (int i = 0; i < 9; i++) {
            server.addQrCode(1001);
        }
        BindCodeHomeAti codes = codes("boss01", "您的门店已绑定11个");
        BindCodeListFragment list = list(codes);
        waitFor(() -> list.bindCodes.size() == 10);
        // Loading more fetches the second page, which holds one code.
        list.smartrefresh.autoLoadMore();
        waitFor(() -> list.bindCodes.size() == 11);
        assertEquals("前台收款码", list.bindCodes.get(10).getName());
        // The load-more must finish before the next attempt.
        waitFor(() -> list.smartrefresh.getState() == RefreshState.None);
        list.smartrefresh.autoLoadMore();
        settle();
        // The short second page ended the list, so the last load-more sent no request.
        assertEquals(2, server.requests("appCode/listPage").size());
    }

    @Test
    public void aScanWithoutPincardIsRefusedOneWithoutQueryIgnoredAndTheServersRefusalShown() {
        // A shop without codes is told so.
        BindCodeHomeAti codes = codes("noodle01", "您的门店暂未绑定");
        assertEquals(View.VISIBLE, codes.tvDes.getVisibility());
        grantCamera();
        View scan = codes.fragments.get(0).getView().findViewById(R.id.tv_scan);
        AccountTest.tap(scan);
        // A link without pincard in its path is refused on the phone.
        scanned(codes, "https://pay.example/shop?qrId=Q100004");
        assertEquals("此码无效", latestToast());
        AccountTest.tap(scan);
        // A pincard path with no query is passed over without a request.
        scanned(codes, "https://pay.example/pincard/Q100004");
        AccountTest.tap(scan);
        // Q100003 already belongs to another shop, so the server refuses it.
        scanned(codes, "https://pay.example/pincard?qrId=Q100003");
        waitFor(() -> "该二维码已被其他门店绑定".equals(latestToast()));
        settle();
        // Only the last scan reached the server.
        assertEquals(1, server.requests("appCode/linkShop").size());
        // With no bind, the pager stays on the scan page, and shop 1003 still has no codes.
        assertEquals(0, codes.mainPager.getCurrentItem());
        assertTrue(server.qrCodes(1003).isEmpty());
    }

    @Test
    public void aScannedSpeakerIsBoundAndListedWithItsTimeAndAnUnknownOneIsRefused() {
        RecieptSettingActivity settings = open("boss01");
        click(settings, R.id.layout_bindnoti);
        BindDeviceHomeAti speakers = (BindDeviceHomeAti) next(settings);
        BindDeviceListFragment list = (BindDeviceListFragment) speakers.fragments.get(1);
        waitFor(() -> allText(list.listCodeTime).contains("SN20230001"));
        waitFor(() -> text(speakers.getWindow().getDecorView(), R.id.tv_count).equals("您的门店已绑定1个"));
        // The seeded speaker was bound 15 days ago at 09:20:00, listed as yyyy-MM-dd HH:mm:ss.
        String seedTime = LocalDate.now().minusDays(15) + " 09:20:00";
        assertTrue(allText(list.listCodeTime).contains(seedTime));

        grantCamera();
        View scan = speakers.fragments.get(0).getView().findViewById(R.id.tv_scan);
        AccountTest.tap(scan);
        // Speakers are scanned as bare serial numbers, not links.
        scanned(speakers, "SN20230002");
        waitFor(() -> allText(list.listCodeTime).contains("SN20230002"));
        assertEquals("设备绑定成功", latestToast());
        assertEquals(1, speakers.mainPager.getCurrentItem());
        waitFor(() -> text(speakers.getWindow().getDecorView(), R.id.tv_count).equals("您的门店已绑定2个"));
        assertEquals(1001, server.device("SN20230002").shopId);

        AccountTest.tap(scan);
        // An unknown serial is refused, and the shop keeps its two speakers.
        scanned(speakers, "SN99999999");
        waitFor(() -> "设备不存在，请扫描音响底部的SN码".equals(latestToast()));
        assertEquals(2, server.devices(1001).size());
    }
}
