package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Huawei/Honor step 5 done (task locked in recents): end the flow.
 */
public class HuaweiFinishTask implements Runnable {
    public final AccessibilityTestService service;

    public HuaweiFinishTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        AccessibilityTestService.endFlow(service);
    }
}
