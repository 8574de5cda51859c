package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Xiaomi step 1: the same as Huawei/Honor's, on its own notification screen.
 */
public class MiFirstStepTask extends ServiceFirstStepTask {
    /**
     * Adds nothing; the parent's switch pass is used unchanged.
     */
    public MiFirstStepTask(AccessibilityTestService service) {
        super(service);
    }
}
