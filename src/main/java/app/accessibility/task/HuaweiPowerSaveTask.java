package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Huawei/Honor step 3: turns the power-save modes off once the power screen has opened.
 */
public class HuaweiPowerSaveTask implements Runnable {
    public final AccessibilityTestService service;

    public HuaweiPowerSaveTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Expects the power screen in front already; run too early, the search sees the previous
        // window.
        AccessibilityTestService.disablePowerSaveMode(service);
    }
}
