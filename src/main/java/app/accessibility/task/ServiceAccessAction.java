package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;

/**
 * OPPO step 2: opens the auto-start setting and turns on the app's 启动 switches after delay,
 * going through 耗电管理 when they are not on that screen.
 */
public class ServiceAccessAction implements AccessibilityTestService.StepCallback {
    public final AccessibilityTestService service;

    public ServiceAccessAction(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void onReady() {
        BobaoSettingAty.openAutoStartSetting(service.appContext);
        AccessibilityNodeHelper.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AccessibilityTestService.handlePowerSwitches(service);
            }
        }, service.delay);
    }
}
