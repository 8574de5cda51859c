package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * The overlay was switched on through the row's switch: start step 1.
 */
public class ServiceSequenceTask2 implements Runnable {
    public final AccessibilityTestService service;

    public ServiceSequenceTask2(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.startFirstStep();
    }
}
