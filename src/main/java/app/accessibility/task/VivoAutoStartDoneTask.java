package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * vivo step 2 done (auto-start switch on): go to step 3.
 */
public class VivoAutoStartDoneTask implements Runnable {
    public final AccessibilityTestService service;

    public VivoAutoStartDoneTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Only moves to step 3; the outcome of step 2 is not checked here.
        service.startThirdStep();
    }
}
