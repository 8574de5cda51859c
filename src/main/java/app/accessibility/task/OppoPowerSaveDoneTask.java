package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * OPPO step 3 done (省电 switch off): go to step 4.
 */
public class OppoPowerSaveDoneTask implements Runnable {
    public final AccessibilityTestService service;

    public OppoPowerSaveDoneTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Only moves to step 4; the outcome of step 3 is not checked here.
        service.startFourthStep();
    }
}
