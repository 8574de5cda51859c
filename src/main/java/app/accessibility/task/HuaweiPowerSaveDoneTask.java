package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Huawei/Honor step 3 done (power-save modes off): go to step 4.
 */
public class HuaweiPowerSaveDoneTask implements Runnable {
    public final AccessibilityTestService service;

    public HuaweiPowerSaveDoneTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Only moves the flow on; it does not check that the modes really went off.
        service.startFourthStep();
    }
}
