/*
 * Runnable that turns off the 省电模式 switch if it is on, then starts the service's fourth step after
 * shortDelay. The switch is found as a Switch-class child of the label's grandparent node.
 */
package app.accessibility.task;

import android.view.accessibility.AccessibilityNodeInfo;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

public class PowerModeSwitchOffTask implements Runnable {
    public final AccessibilityTestService service;

    public PowerModeSwitchOffTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        AccessibilityNodeHelper nodeHelper = AccessibilityNodeHelper.getRoot();
        //关闭省电模式
        AccessibilityNodeInfo target = nodeHelper.findFirst(NodeMatcher.byText("省电模式", false));
        if (target != null) {
            // The search starts two levels above the label, so it covers the row around the label
            // rather than the label alone.
            AccessibilityNodeInfo powerSwitch = AccessibilityNodeHelper.findChild(target.getParent().getParent(), new NodeMatcher.ClassNameMatcher("Switch", false));
            if (powerSwitch != null && powerSwitch.isChecked()) {// 开关已打开时才点击
                AccessibilityNodeHelper.click(powerSwitch);
            }
        }
        // The fourth step is scheduled whether or not a switch was found or clicked.
        AccessibilityNodeHelper.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                service.startFourthStep();
            }
        }, service.shortDelay);
    }
}
