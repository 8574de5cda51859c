package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * OPPO step 5 done (task locked from the card's menu): end the flow.
 */
public class OppoFinishTask implements Runnable {
    public final AccessibilityTestService service;

    public OppoFinishTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        AccessibilityTestService.endFlow(service);
    }
}
