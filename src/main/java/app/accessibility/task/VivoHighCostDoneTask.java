package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * vivo step 3 done (high-power switch on): go to step 4.
 */
public class VivoHighCostDoneTask implements Runnable {
    public final AccessibilityTestService service;

    public VivoHighCostDoneTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Only moves to step 4; the outcome of step 3 is not checked here.
        service.startFourthStep();
    }
}
