/*
 * Step callback that, once the service reports ready, opens the power setting screen and then,
 * after the service's delay in milliseconds, runs the service's normal-mode handling on the
 * helper's shared handler.
 */
package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;

/**
 * Opens the power setting screen and, after delay, applies the normal-mode handling.
 */
public class BobaoStepThree implements AccessibilityTestService.StepCallback {
    public final AccessibilityTestService service;

    public BobaoStepThree(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void onReady() {
        BobaoSettingAty.openPowerSetting(service.appContext);
        AccessibilityNodeHelper.handler.postDelayed(new Runnable() {//延时执行
            @Override
            public void run() {
                // Runs only after the delay, so the screen opened above has had time to appear.
                AccessibilityTestService.handleNormalMode(service);
            }
        }, service.delay);
    }
}
