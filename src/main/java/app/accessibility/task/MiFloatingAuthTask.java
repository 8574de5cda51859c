package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Xiaomi, before step 1: opens the 悬浮窗 entry of the permission list.
 */
public class MiFloatingAuthTask implements Runnable {
    public final AccessibilityTestService service;

    public MiFloatingAuthTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Expects the overlay setting already in front; MiOverlayStep posts this after delay.
        AccessibilityTestService.handleFloatingWindow(service);
    }
}
