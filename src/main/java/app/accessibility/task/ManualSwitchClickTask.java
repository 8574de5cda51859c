package app.accessibility.task;

import android.view.accessibility.AccessibilityNodeInfo;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Clicks one switch of the Huawei manual-management dialog; toggleHuaweiSwitches posts one per
 * unchecked switch, shortDelay apart.
 */
public class ManualSwitchClickTask implements Runnable {
    public final AccessibilityTestService service;
    /**
     * Captured when the task is posted; it is not searched again when the task runs.
     */
    public final AccessibilityNodeInfo node;

    public ManualSwitchClickTask(AccessibilityTestService service, AccessibilityNodeInfo node) {
        this.service = service;
        this.node = node;
    }

    @Override
    public void run() {
        // The result is ignored, so a failed click does not stop the remaining switches.
        AccessibilityNodeHelper.click(node);
    }
}
