package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;

/**
 * vivo, before step 1, once the app is in front: opens the overlay setting and switches the app on
 * after delay.
 */
public class FloatingPermissionTask implements AccessibilityTestService.StepCallback {
    public final AccessibilityTestService service;

    public FloatingPermissionTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void onReady() {
        BobaoSettingAty.openOverlaySetting(service.appContext);
        // The delay gives the overlay screen time to open; run sooner, the row search would see
        // the previous window.
        AccessibilityNodeHelper.handler.postDelayed(new VivoFloatingTask(service), service.delay);
    }
}
