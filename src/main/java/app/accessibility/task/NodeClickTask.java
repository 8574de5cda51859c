package app.accessibility.task;

import android.view.accessibility.AccessibilityNodeInfo;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Huawei/Honor step 2, after the app's launch switch was clicked: handles the switches that the
 * click brought up.
 */
public class NodeClickTask implements Runnable {
    public final AccessibilityTestService service;
    //被点击的开关
    public final AccessibilityNodeInfo node;

    public NodeClickTask(AccessibilityTestService service, AccessibilityNodeInfo node) {
        this.service = service;
        this.node = node;
    }

    @Override
    public void run() {
        // Passes the node captured when posted; it is not looked up again.
        AccessibilityTestService.onSwitchClicked(service, node);
    }
}
