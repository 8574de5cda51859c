package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Watchdog posted by scheduleStep: if the flow is still at the same step when it fires, that
 * step is reported as failed so the flow moves on. If the step has already moved on, it does
 * nothing.
 */
public class StepWatchdogTask implements Runnable {
    public final AccessibilityTestService service;
    //被看守的步骤
    public final int step;

    public StepWatchdogTask(AccessibilityTestService service, int step) {
        this.service = service;
        this.step = step;
    }

    @Override
    public void run() {
        // Only the index is compared, so any later visit to the same step index counts as still
        // being there.
        if (service.stepIndex == step) {
            AccessibilityTestService.logMessage(service, "第" + step + "步超时");
            // Reports only when the index matched; a watchdog for a finished step returns without
            // any effect.
            AccessibilityTestService.reportStepError(service);
        }
    }
}
