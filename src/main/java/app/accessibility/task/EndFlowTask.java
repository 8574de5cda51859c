package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Posted task that ends the flow (the last step of each brand's flow).
 */
public class EndFlowTask implements Runnable {
    public final AccessibilityTestService service;

    public EndFlowTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Holds only the service; all of the ending work is done by endFlow.
        AccessibilityTestService.endFlow(service);
    }
}
