/*
 * Checks the voice broadcast settings screen, whose rows of system settings and guide depend on
 * the manufacturer set through ShadowBuild before the screen starts. Tapping a row starts a system
 * page, read back with nextStarted from the application's queue of started activities, so starts
 * made by the screen or by the accessibility service are both seen. rows() expands the extra rows
 * and lays them out so they can be tapped by index, and guidance() asks the guide page's web view
 * for the value it would give the page.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.bravenex.cashier.uii.Accessibility.AccessGuideActivity;
import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;
import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;
import com.bravenex.cashier.uii.Setting.RecieptSetting.RecieptSettingActivity;
import com.bravenex.cashier.uii.webview.BobaoGuideAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.concurrent.atomic.AtomicReference;

import app.cashier.core.AppPreferences;

/** Job 20: the voice broadcast settings (收款播报设置) and the pages they open per phone brand. */
public class BobaoSettingTest extends CashierTestBase {

    /**
     * Each call removes the intent it returns, and returns null once none are left.
     */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Expands 更多优化 and lays the rows out. */
    public static View rows(BobaoSettingAty bobao) {
        click(bobao, R.id.layout_moreOpti);
        // The list gets no real layout pass in this test, so it is measured and laid out by hand;
        // getChildAt works after this, and 1000x2000 px leaves room for every row.
        bobao.listSystemSet.measure(0, 0);
        bobao.listSystemSet.layout(0, 0, 1000, 2000);
        return bobao.listSystemSet;
    }

    public static String guidance(BobaoGuideAty guide) {
        AtomicReference<String> answer = new AtomicReference<>();
        // The answer is read straight after the call, so this relies on the handler answering
        // before it returns; otherwise the result is null.
        guide.webView.handleMessageFromPage("app_getGuidance", "", answer::set);
        return answer.get();
    }

    @Test
    public void settingsFromTheReceiptSettingsOpenTheBrandsPages() {
        ShadowBuild.setManufacturer("HUAWEI");
        // With notifications turned off, the notification row shows its turn-on prompt checked
        // below.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        loginAs("boss01");
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.tv_reciept_setting);
        RecieptSettingActivity reciept = (RecieptSettingActivity) next(settings);
        click(reciept, R.id.layout_recieptBobao);
        BobaoSettingAty bobao = (BobaoSettingAty) next(reciept);
        assertTrue(bobao.swSound.isChecked());
        click(bobao, R.id.sw_sound);
        assertEquals("OFF", prefs().get(AppPreferences.KEY_SOUND));

        String shown = allText(rows(bobao));
        // allText ends each text with a newline, so a row's label, hint and button read as
        // consecutive lines.
        assertTrue(shown, shown.contains("允许系统通知\n请调整为“开启”状态\n去开启"));
        assertTrue(shown, shown.contains("手机省电策略"));
        bobao.listSystemSet.getChildAt(0).performClick();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", nextStarted().getAction());
        bobao.listSystemSet.getChildAt(1).performClick();
        assertEquals("com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
                nextStarted().getComponent().getClassName());

        // The service is not running yet: the accessibility settings open with the guide on top.
        click(bobao, R.id.tv_toOneStep);
        AccessGuideActivity guide = (AccessGuideActivity) next(bobao);
        assertTrue(allText(guide.getWindow().getDecorView()).contains("「收银台」"));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());

        click(bobao, R.id.ll_bobaoGuide);
        assertEquals("5", guidance((BobaoGuideAty) next(bobao)));

        // Turned on in the accessibility settings, the service starts the flow while they are in
        // front: first the overlay permission.
        AccessibilityTestService service = Robolectric.setupService(AccessibilityTestService.class);
        AccessibilityNodeInfo settingsPage = AccessibilityNodeInfo.obtain();
        settingsPage.setPackageName("com.android.settings");
        shadowOf(service).setRootInActiveWindow(settingsPage);
        service.onServiceConnected();
        settle();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", nextStarted().getAction());

        // Coming back later, the switch shows what was stored.
        assertFalse(start(BobaoSettingAty.class).swSound.isChecked());
    }

    @Test
    public void rowsAndGuideFollowThePhonesBrand() {
        ShadowBuild.setManufacturer("vivo");
        BobaoSettingAty vivo = start(BobaoSettingAty.class);
        String shown = allText(rows(vivo));
        assertTrue(shown, shown.contains("手机勿扰模式") && shown.contains("通知锁屏显示"));
        // This brand gets six rows; the brand at the end of this test gets three.
        assertEquals(6, vivo.items.size());
        vivo.listSystemSet.getChildAt(3).performClick();
        assertEquals("com.android.settings.Settings$VivoZenModeSettingsActivity",
                nextStarted().getComponent().getClassName());
        click(vivo, R.id.ll_bobaoGuide);
        assertEquals("2", guidance((BobaoGuideAty) next(vivo)));

        ShadowBuild.setManufacturer("Xiaomi");
        BobaoSettingAty xiaomi = start(BobaoSettingAty.class);
        rows(xiaomi);
        xiaomi.listSystemSet.getChildAt(2).performClick();
        assertEquals("com.miui.powerkeeper.ui.HiddenAppsConfigActivity", nextStarted().getComponent().getClassName());

        // Any other brand: three rows, no guide and no one-step optimisation.
        ShadowBuild.setManufacturer("samsung");
        BobaoSettingAty other = start(BobaoSettingAty.class);
        rows(other);
        assertEquals(3, other.items.size());
        // The guide entry is INVISIBLE rather than GONE, so it still takes up its space.
        assertEquals(View.INVISIBLE, other.llBobaoGuide.getVisibility());
        other.listSystemSet.getChildAt(2).performClick();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, nextStarted().getAction());
        click(other, R.id.tv_toOneStep);
        assertEquals("当前品牌暂未支持此功能，敬请期待～", latestToast());
        // The refusal starts no page.
        assertEquals(null, nextStarted());
    }
}
