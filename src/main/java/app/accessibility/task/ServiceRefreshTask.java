package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * OPPO step 2 done (the 启动 switches are on): go to step 3.
 */
public class ServiceRefreshTask implements Runnable {
    public final AccessibilityTestService service;

    public ServiceRefreshTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.startThirdStep();
    }
}
