package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Posted task that finishes the flow.
 */
public class MiFinishTask implements Runnable {
    public final AccessibilityTestService service;

    public MiFinishTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        AccessibilityTestService.endFlow(service);
    }
}
