package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * OPPO step 2: opens the auto-start setting as Xiaomi's step does, then turns on the app's 启动
 * switches after delay, going through 耗电管理 when they are not on that screen.
 */
public class OppoAutoStartStep extends MiAutoStartStep {
    public OppoAutoStartStep(AccessibilityTestService service) {
        super(service);
    }

    @Override
    public void handleAutoStart() {
        // Replaces Xiaomi's switch handling; opening the setting and the delay are inherited from
        // MiAutoStartStep.
        AccessibilityTestService.handlePowerSwitches(service);
    }
}
