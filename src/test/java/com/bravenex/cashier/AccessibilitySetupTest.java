package com.bravenex.cashier;

import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_RECENTS;
import static android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.accessibility.task.PowerModeSwitchOffTask;

/**
 * Job 21: the accessibility auto-setup. The test plays the system: each settings page the service
 * opens shows a stand-in node tree, Back shows the app's screen again, and the service's clicks are
 * recorded in order.
 */
public class AccessibilitySetupTest extends CashierTestBase {
    public AccessibilityTestService service;
    /**
     * A tap is recorded as the node's name and any other action as 长按 plus the name, in the order
     * they happen.
     */
    public final List<String> clicks = new ArrayList<>();
    /** The screens the system shows: per page opened (action or class), "recents", or after a click. */
    public final Map<String, AccessibilityNodeInfo> screens = new HashMap<>();

    /**
     * Builds a plain node with the given text, view id and children; either may be null.
     */
    public static AccessibilityNodeInfo node(String text, String id, AccessibilityNodeInfo... children) {
        AccessibilityNodeInfo n = AccessibilityNodeInfo.obtain();
        n.setText(text);
        n.setViewIdResourceName(id);
        for (AccessibilityNodeInfo child : children) {
            shadowOf(n).addChild(child);
        }
        return n;
    }

    /** A node the user can tap; a tap that opens something shows screens.get(name). */
    public AccessibilityNodeInfo button(String name, String id, AccessibilityNodeInfo... children) {
        AccessibilityNodeInfo n = node(name, id, children);
        n.setClickable(true);
        n.setLongClickable(true);
        // The recorded string is also the key into screens, so a long press can open its own
        // screen, as 长按卡片 does.
        shadowOf(n).setOnPerformActionListener((action, args) -> {
            String done = action == ACTION_CLICK ? name : "长按" + name;
            clicks.add(done);
            if (screens.containsKey(done)) {
                shadowOf(service).setRootInActiveWindow(screens.get(done));
            }
            return true;
        });
        return n;
    }

    public AccessibilityNodeInfo toggle(String name, String id, boolean on) {
        AccessibilityNodeInfo n = button(name, id);
        // The Switch class and checkable flag mark the node as a switch for the service to find.
        n.setClassName("android.widget.Switch");
        n.setCheckable(true);
        // The checked state is fixed: tapping records the click but never flips it.
        n.setChecked(on);
        return n;
    }

    /** The voice settings on a phone of the brand, with the service enabled and bound by the system. */
    public BobaoSettingAty bind(String brand) {
        // Frames come only as the flow's time passes (the overlay's progress animation would
        // otherwise move the clock on by itself).
        ShadowChoreographer.setPaused(true);
        // The manufacturer decides which pages the flow opens and in what order.
        ShadowBuild.setManufacturer(brand);
        // With overlay permission granted, the flow does not stop at the overlay permission page.
        ShadowSettings.setCanDrawOverlays(true);
        BobaoSettingAty bobao = start(BobaoSettingAty.class);
        // The app screen holds the sound switch's text; it is shown again after every Back.
        screens.put("app", node(null, null, node(text(bobao.getWindow().getDecorView(), R.id.tv_sound_switch), null)));
        service = Robolectric.setupService(AccessibilityTestService.class);
        // The service must see the app in front before it connects.
        shadowOf(service).setRootInActiveWindow(screens.get("app"));
        service.onServiceConnected();
        return bobao;
    }

    /**
     * Taps 一键优化 and runs the flow, showing each screen the service asks for, until it reopens
     * the voice settings.
     */
    public BobaoSettingAty play(BobaoSettingAty bobao) {
        click(bobao, R.id.tv_toOneStep);
        ShadowAccessibilityService system = shadowOf(service);
        int actions = 0;
        // 400 rounds of 50 ms bound the flow at 20 seconds of test time before the test fails.
        for (int i = 0; i < 400; i++) {
            // actions counts the global actions already handled, so each new Back or recents
            // changes the screen exactly once.
            for (; actions < system.getGlobalActionsPerformed().size(); actions++) {
                int action = system.getGlobalActionsPerformed().get(actions);
                // A key missing from screens gives null, as if nothing readable were in front.
                system.setRootInActiveWindow(screens.get(action == GLOBAL_ACTION_RECENTS ? "recents" : "app"));
            }
            // Pages come newest first: the newest is the one in front.
            Intent page = BobaoSettingTest.nextStarted();
            if (page != null) {
                // Explicit pages are keyed by class name, implicit ones by action, matching the
                // keys in screens.
                String name = page.getComponent() != null ? page.getComponent().getClassName() : page.getAction();
                // Reopening the voice settings ends the flow; that screen is started so the caller
                // can check it.
                if (name.equals(BobaoSettingAty.class.getName())) {
                    return (BobaoSettingAty) startIntent(page);
                }
                system.setRootInActiveWindow(screens.get(name));
                // Drains the older queued starts so the next round sees only new pages.
                while (BobaoSettingTest.nextStarted() != null) {
                    // pages already covered by the newest one
                }
            }
            // Each 50 ms step lets the flow's delayed work and the paused frames move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        fail("the flow did not end");
        return null;
    }

    public static List<Integer> progress() {
        List<Integer> steps = new ArrayList<>();
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Only progress broadcasts count; one without a step reads 0.
            if (sent.getAction().equals("OptimizedProgressNoti")) {
                steps.add(sent.getIntExtra("step", 0));
            }
        }
        return steps;
    }

    @Test
    public void huaweiSettingsAreClickedThroughInOrder() {
        BobaoSettingAty bobao = bind("HUAWEI");
        screens.put("android.settings.APP_NOTIFICATION_SETTINGS",
                node(null, null, toggle("允许通知", null, false), toggle("锁屏通知", null, true)));
        screens.put("com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
                node(null, "com.huawei.systemmanager:id/lv_listview",
                        node(null, null, node(null, null, node("收银台", null)), toggle("自动管理", null, true))));
        screens.put("自动管理", node(null, null, toggle("允许自启动", "com.huawei.systemmanager:id/switcher", false),
                toggle("允许关联启动", "com.huawei.systemmanager:id/switcher", false),
                toggle("允许后台活动", "com.huawei.systemmanager:id/switcher", true),
                button("确定", "android:id/button1")));
        screens.put("com.huawei.systemmanager.power.ui.HwPowerManagerActivity",
                node(null, null, toggle("省电模式", "com.huawei.systemmanager:id/save_mode_switch", true),
                        toggle("超级省电", "com.huawei.systemmanager:id/super_save_mode_switch", false)));
        screens.put(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                node(null, null, node("允许应用始终在后台运行？", null), button("允许", "android:id/button1")));
        AccessibilityNodeInfo lock = button("锁定", "com.android.systemui:id/lock_task");
        lock.setContentDescription("未锁定");
        screens.put("recents", node(null, null, node(null, null, node("收银台", null), lock)));

        BobaoSettingAty back = play(bobao);
        // Switches already on, 锁屏通知, 允许后台活动 and 超级省电 off, are never tapped; 自动管理 is tapped only to
        // open its switches.
        assertEquals(Arrays.asList("允许通知", "自动管理", "允许自启动", "允许关联启动", "确定", "省电模式", "允许", "锁定"), clicks);
        // One progress broadcast for each step from 2 to 5, in that order.
        assertEquals(Arrays.asList(2, 3, 4, 5), progress());
        assertEquals(View.VISIBLE, BobaoSettingAty.doneLayout.getVisibility());
        // The overlay's progress bar is as tall as its layout says (8dp).
        assertEquals(8, BobaoSettingAty.percentProgress.getHeight());
        assertTrue(back.tvLastTime.getText().toString().startsWith("上次优化时间："));
    }

    @Test
    public void aPowerSavingModeThatIsOnIsTurnedOffByItsSwitch() {
        bind("OPPO");
        // On the 省电模式 page (OPPO's third step) the label sits two levels below the switch's row.
        shadowOf(service).setRootInActiveWindow(node(null, null, node(null, null,
                node(null, null, node("省电模式", null)), toggle("开关", null, true))));
        // Runs the task alone against the screen set above, outside the full flow.
        new PowerModeSwitchOffTask(service).run();
        assertEquals(Arrays.asList("开关"), clicks);
    }

    @Test
    public void onXiaomiEachStepGoesBackToTheAppBeforeTheNextPage() {
        BobaoSettingAty bobao = bind("Xiaomi");
        screens.put("android.settings.APP_NOTIFICATION_SETTINGS", node(null, null, toggle("允许通知", null, false)));
        screens.put("com.miui.permcenter.autostart.AutoStartManagementActivity", node(null, null,
                node(null, null, node(null, null, node(null, null, node("收银台", null))), node("图标", null),
                        toggle("自启动", null, false))));
        screens.put("com.miui.powerkeeper.ui.HiddenAppsConfigActivity", node(null, null,
                node(null, null, toggle("无限制选项", null, false), node(null, null, node("无限制", null)))));
        screens.put(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, node(null, null, button("允许", "android:id/button1")));
        screens.put("recents", node(null, null, button("卡片", null, node("收银台", null))));
        screens.put("长按卡片", node(null, null, button("锁定任务", null)));

        play(bobao);
        assertEquals(Arrays.asList("允许通知", "自启动", "无限制选项", "允许", "长按卡片", "锁定任务"), clicks);
        // Three Backs, one after each page, then recents for the locking step.
        assertEquals(Arrays.asList(GLOBAL_ACTION_BACK, GLOBAL_ACTION_BACK, GLOBAL_ACTION_BACK, GLOBAL_ACTION_RECENTS),
                shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void stepFiveFailsWhenRecentsLacksWhatItLooksFor() {
        // Huawei: the app's card is not in recents, so there is nothing to lock.
        play(bind("HUAWEI"));
        // Step 5 is still reported even though the lock is never tapped.
        assertTrue(progress().contains(5));
        assertTrue(!clicks.contains("锁定"));

        // Oppo: the card's title is there, but no menu button under it.
        screens.put("recents", node(null, null, node(null, null, node(null, null,
                node("收银台", "com.oppo.launcher:id/title_view")))));
        play(bind("OPPO"));
        // clicks is never cleared, so this also proves the Huawei run tapped nothing.
        assertTrue(clicks.isEmpty());
    }
}
