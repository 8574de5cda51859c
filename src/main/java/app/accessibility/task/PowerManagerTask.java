package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * OPPO step 2, after 耗电管理 was opened: turns its 启动 switches on. If the screen shows no 启动
 * label, the step fails rather than opening 耗电管理 again.
 */
public class PowerManagerTask implements Runnable {
    public final AccessibilityTestService service;

    public PowerManagerTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Checked first so handlePowerSwitches runs only when a 启动 label is on screen;
        // contains-match, so any text with 启动 in it counts.
        if (AccessibilityNodeHelper.getInstance().find(NodeMatcher.byText("启动", false)) == null) {
            AccessibilityTestService.logMessage(service, "耗电管理里没有<启动>开关");
            service.handleStepError();
            return;
        }
        AccessibilityTestService.handlePowerSwitches(service);
    }
}
