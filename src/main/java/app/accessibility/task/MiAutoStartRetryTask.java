package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Xiaomi step 2, after the auto-start list was scrolled: retries the row as Huawei/Honor's does,
 * then goes on with Xiaomi's auto-start switch.
 */
public class MiAutoStartRetryTask extends AutoStartRetryTask {
    public MiAutoStartRetryTask(AccessibilityTestService service) {
        super(service);
    }

    @Override
    public void handleAutoStart() {
        // Reached only after the inherited check found the row; a miss has already failed the
        // step.
        AccessibilityTestService.handleMiAutoStart(service);
    }
}
