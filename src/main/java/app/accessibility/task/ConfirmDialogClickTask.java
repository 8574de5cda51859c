/*
 * Runnable that presses the dialog button with view id android:id/button1 if one is on screen.
 * After the service's shortDelay it moves the service on to its fifth step.
 */
package app.accessibility.task;

import android.view.accessibility.AccessibilityNodeInfo;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

public class ConfirmDialogClickTask implements Runnable {
    public final AccessibilityTestService service;

    public ConfirmDialogClickTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Click confirm button
        AccessibilityNodeHelper nodeHelper = AccessibilityNodeHelper.getRoot();
        AccessibilityNodeInfo target = nodeHelper.findFirst(NodeMatcher.byViewId("android:id/button1"));
        // When no such button is found the click is skipped, but the fifth step is still scheduled
        // below, so the flow does not stall here.
        if (target != null) {
            AccessibilityNodeHelper.click(target);
        }
        AccessibilityNodeHelper.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AccessibilityTestService.runFifthStep(service);
            }
        }, service.shortDelay);
    }
}
