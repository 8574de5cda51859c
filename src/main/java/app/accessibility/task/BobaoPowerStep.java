package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;

/**
 * Accessibility step that opens the power setting screen, then hands control back to the service
 * after delay so the screen has time to appear.
 */
public class BobaoPowerStep implements AccessibilityTestService.StepCallback {
    public final AccessibilityTestService service;

    public BobaoPowerStep(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void onReady() {
        BobaoSettingAty.openPowerSetting(service.appContext);
        AccessibilityNodeHelper.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the shared handler, so it happens after onReady has already returned.
                AccessibilityTestService.handleUnrestricted(service);
            }
        }, service.delay);
    }
}
