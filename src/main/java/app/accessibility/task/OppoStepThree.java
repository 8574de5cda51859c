package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;

/**
 * OPPO step 3: opens the battery-saver setting and turns 省电 off after delay.
 */
public class OppoStepThree implements AccessibilityTestService.StepCallback {
    public final AccessibilityTestService service;

    public OppoStepThree(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void onReady() {
        // Asked for before posting; the delay gives the battery-saver screen time to open before
        // handlePowerSaving searches it.
        BobaoSettingAty.openPowerSetting(service.appContext);
        AccessibilityNodeHelper.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AccessibilityTestService.handlePowerSaving(service);
            }
        }, service.delay);
    }
}
