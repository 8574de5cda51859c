package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * OPPO step 2 done (the 启动 switches are on): go to step 3.
 */
public class OppoAutoStartDoneTask implements Runnable {
    public final AccessibilityTestService service;

    public OppoAutoStartDoneTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Only moves to step 3; the outcome of step 2 is not checked here.
        service.startThirdStep();
    }
}
