package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * The overlay was switched on through the row's switch: start step 1.
 */
public class OverlaySwitchClickedTask implements Runnable {
    public final AccessibilityTestService service;

    public OverlaySwitchClickedTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Same effect as OverlayRowClickedTask; the two differ only in which click led here.
        service.startFirstStep();
    }
}
