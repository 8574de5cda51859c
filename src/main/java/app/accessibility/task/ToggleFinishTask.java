package app.accessibility.task;

import android.view.accessibility.AccessibilityNodeInfo;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Huawei/Honor step 2, after the manual-management switches were turned on: confirms the dialog
 * when it is there, then moves to step 3.
 */
public class ToggleFinishTask implements Runnable {
    public final AccessibilityTestService service;

    public ToggleFinishTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // button1 is the dialog's 确定; without a dialog nothing is clicked
        AccessibilityNodeInfo confirm = AccessibilityNodeHelper.getInstance().find(NodeMatcher.byViewId("android:id/button1"));
        if (confirm != null) {
            AccessibilityNodeHelper.click(confirm);
        }
        // Runs whether or not the click worked, so a missing or refused confirm does not hold the
        // flow at step 2.
        service.startThirdStep();
    }
}
