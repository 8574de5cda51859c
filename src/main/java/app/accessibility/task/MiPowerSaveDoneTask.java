package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Xiaomi step 3 done (省电策略 set to 无限制): go to step 4.
 */
public class MiPowerSaveDoneTask implements Runnable {
    public final AccessibilityTestService service;

    public MiPowerSaveDoneTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Only moves to step 4; the outcome of step 3 is not checked here.
        service.startFourthStep();
    }
}
