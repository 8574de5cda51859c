package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;

/**
 * vivo step 4: opens the battery-optimisation setting, accepts the system dialog after delay,
 * then moves to the fifth step.
 */
public class VivoBatteryStep implements AccessibilityTestService.StepCallback {
    public final AccessibilityTestService service;

    public VivoBatteryStep(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void onReady() {
        BobaoSettingAty.openBatterySetting(service.appContext);
        // The dialog is looked for only after delay, giving the setting time to show it first.
        AccessibilityNodeHelper.handler.postDelayed(new ConfirmDialogClickTask(service), service.delay);
    }
}
