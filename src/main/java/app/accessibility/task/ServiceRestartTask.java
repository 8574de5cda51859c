/*
 * Runnable that calls the service's startFourthStep directly when run, without the screen lookup
 * or shortDelay used before it elsewhere.
 */
package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

public class ServiceRestartTask implements Runnable {
    public final AccessibilityTestService service;

    public ServiceRestartTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.startFourthStep();
    }
}
