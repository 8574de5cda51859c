/*
 * Step callback that opens the auto-start setting screen and waits the service's delay. It then
 * has the service handle that screen and schedule a step by its stepIndex, all on the helper's
 * shared handler.
 */
package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;

/**
 * Opens the auto-start setting, then handles that screen and schedules the next step after
 * delay.
 */
public class BobaoStepTwo implements AccessibilityTestService.StepCallback {
    public final AccessibilityTestService service;

    public BobaoStepTwo(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void onReady() {
        BobaoSettingAty.openAutoStartSetting(service.appContext);
        AccessibilityNodeHelper.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AccessibilityTestService.handleVivoAutoStart(service);
                // Queues the next step from the service's current stepIndex, and only after the
                // auto-start handling above has returned.
                AccessibilityTestService.scheduleStep(service, service.stepIndex);
            }
        }, service.delay);
    }
}
