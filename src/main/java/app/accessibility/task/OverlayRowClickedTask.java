package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * The overlay was switched on by clicking the app's row: start step 1.
 */
public class OverlayRowClickedTask implements Runnable {
    public final AccessibilityTestService service;

    public OverlayRowClickedTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Only moves to step 1; the state of the overlay switch is not read again.
        service.startFirstStep();
    }
}
