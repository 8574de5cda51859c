package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Posted task that ends the flow. It does the same as ServiceStartTask.
 */
public class ServiceStartDelayTask implements Runnable {
    public final AccessibilityTestService service;

    public ServiceStartDelayTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        AccessibilityTestService.endFlow(service);
    }
}
