package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Huawei/Honor, before step 1: the overlay screen lists the apps, so the app's row is switched on.
 */
public class HuaweiFloatingTask implements Runnable {
    public final AccessibilityTestService service;

    public HuaweiFloatingTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Runs the same handler as VivoFloatingTask and FloatingWindowTask.
        AccessibilityTestService.handleFloatingWindowOpen(service);
    }
}
