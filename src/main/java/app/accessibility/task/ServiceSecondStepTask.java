package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Huawei/Honor step 2: handles the app-launch list once it has opened.
 */
public class ServiceSecondStepTask implements Runnable {
    public final AccessibilityTestService service;

    public ServiceSecondStepTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Expects the launch list in front already; the same handler runs again after a retry
        // finds the row.
        AccessibilityTestService.handleHuaweiAutoStart(service);
    }
}
