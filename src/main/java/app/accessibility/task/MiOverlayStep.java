package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;

/**
 * Xiaomi, before step 1, once the app is in front: opens the overlay setting and looks for its
 * 悬浮窗 entry after delay.
 */
public class MiOverlayStep implements AccessibilityTestService.StepCallback {
    public final AccessibilityTestService service;

    public MiOverlayStep(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void onReady() {
        BobaoSettingAty.openOverlaySetting(service.appContext);
        // Posted after the setting was asked for, so the delay runs from that moment and gives the
        // screen time to open.
        AccessibilityNodeHelper.handler.postDelayed(new MiFloatingAuthTask(service), service.delay);
    }
}
