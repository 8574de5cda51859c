/*
 * Step callback that calls requestIgnoreBattery with the app context, presses the resulting
 * screen's android:id/button1, and then moves on to the fifth step. Two delays are chained on the
 * helper's handler: delay before the button lookup and shortDelay after the click.
 */
package app.accessibility.task;

import android.view.accessibility.AccessibilityNodeInfo;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;

public class ConfirmDialogStep implements AccessibilityTestService.StepCallback {
    public final AccessibilityTestService service;

    public ConfirmDialogStep(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void onReady() {
        BobaoSettingAty.requestIgnoreBattery(service.appContext);
        // Waits delay for the dialog to open before looking for its button.
        AccessibilityNodeHelper.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Click confirm button
                AccessibilityNodeHelper nodeHelper = AccessibilityNodeHelper.getRoot();
                AccessibilityNodeInfo target = nodeHelper.findFirst(NodeMatcher.byViewId("android:id/button1"));
                // A missing button is not treated as an error; the fifth step is scheduled either
                // way.
                if (target != null) {
                    AccessibilityNodeHelper.click(target);
                }
                AccessibilityNodeHelper.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With delay 1000 and shortDelay 500, this runs about 1500 ms after
                        // onReady.
                        AccessibilityTestService.runFifthStep(service);
                    }
                }, service.shortDelay);
            }
        }, service.delay);
    }
}
