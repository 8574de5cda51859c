package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * OPPO step 1: the same as Huawei/Honor's, on its own notification screen.
 */
public class OppoFirstStepTask extends ServiceFirstStepTask {
    public OppoFirstStepTask(AccessibilityTestService service) {
        // Adds nothing; the parent's switch pass is used unchanged.
        super(service);
    }
}
