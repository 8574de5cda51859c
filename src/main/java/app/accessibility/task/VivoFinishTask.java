package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Posted task that ends the flow. It does the same as MiFinishTask.
 */
public class VivoFinishTask implements Runnable {
    public final AccessibilityTestService service;

    public VivoFinishTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        AccessibilityTestService.endFlow(service);
    }
}
