package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;

/**
 * Xiaomi step 2: opens the auto-start list and turns the app's switch on after delay.
 */
public class MiAutoStartStep implements AccessibilityTestService.StepCallback {
    public final AccessibilityTestService service;

    public MiAutoStartStep(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void onReady() {
        // Opened first, then handled after delay so the list has come up before it is searched.
        BobaoSettingAty.openAutoStartSetting(service.appContext);
        AccessibilityNodeHelper.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleAutoStart();
            }
        }, service.delay);
    }

    /**
     * OppoAutoStartStep overrides this; the delayed runnable calls through it so the override is
     * the one that runs.
     */
    public void handleAutoStart() {
        AccessibilityTestService.handleMiAutoStart(service);
    }
}
