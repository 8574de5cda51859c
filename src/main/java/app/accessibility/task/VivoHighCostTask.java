package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * vivo step 3: 高耗电 was opened, so the app's high-power switch is turned on.
 */
public class VivoHighCostTask implements Runnable {
    public final AccessibilityTestService service;

    public VivoHighCostTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Expects the 高耗电 screen in front already; the retry task makes the same call after one
        // scroll.
        AccessibilityTestService.handleVivoHighCostSwitch(service);
    }
}
