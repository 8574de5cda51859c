package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * vivo, before step 1: the overlay screen lists the apps, so the app's row is switched on.
 */
public class VivoFloatingTask implements Runnable {
    public final AccessibilityTestService service;

    public VivoFloatingTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Runs the same handler as HuaweiFloatingTask and FloatingWindowTask.
        AccessibilityTestService.handleFloatingWindowOpen(service);
    }
}
