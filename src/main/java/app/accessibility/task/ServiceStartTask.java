package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Posted task that finishes the flow.
 */
public class ServiceStartTask implements Runnable {
    public final AccessibilityTestService service;

    public ServiceStartTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        AccessibilityTestService.endFlow(service);
    }
}
