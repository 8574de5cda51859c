package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Runs after the 悬浮窗 entry was opened: switches the app on in the list that it shows.
 */
public class FloatingWindowTask implements Runnable {
    public final AccessibilityTestService service;

    public FloatingWindowTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Same call as HuaweiFloatingTask and VivoFloatingTask; only where it is posted differs.
        AccessibilityTestService.handleFloatingWindowOpen(service);
    }
}
