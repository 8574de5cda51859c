package app.accessibility.task;

import android.view.accessibility.AccessibilityNodeInfo;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

import java.util.List;

/**
 * Ticks the checkbox, then turns on every switch on the resulting screen, then moves to the second
 * step.
 */
public class CheckboxSwitchTask implements Runnable {
    public final AccessibilityTestService service;

    public CheckboxSwitchTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        AccessibilityNodeHelper nodeHelper = AccessibilityNodeHelper.getRoot();
        // Check the checkbox
        AccessibilityNodeInfo target = nodeHelper.findFirst(NodeMatcher.byViewId("android:id/checkbox"));
        // Checking isChecked first keeps the click from unticking a box that is already ticked.
        if (target != null && !target.isChecked()) {
            if (AccessibilityNodeHelper.click(target)) {
                // The switches are looked up again after delay, because the tick may change
                // what the screen shows.
                AccessibilityNodeHelper.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AccessibilityNodeHelper nodeHelper = AccessibilityNodeHelper.getRoot();
                        // Turn on every unchecked switch
                        List<AccessibilityNodeInfo> targets = nodeHelper.findAll(NodeMatcher.byClassName("Switch", false));
                        for (AccessibilityNodeInfo node : targets) {
                            // Only unchecked switches are clicked, so ones already on are left on.
                            if (node.isCheckable() && !node.isChecked()) {
                                AccessibilityNodeHelper.click(node);
                            }
                        }
                    }
                }, service.delay);
            }
        }
        // 移动到第二步接着走
        AccessibilityNodeHelper.handler.postDelayed(new Runnable() {
            // This fires at delay plus twice shortDelay. With delay 1000 and shortDelay
            // 500, that is 2000 ms, after the switch pass at 1000 ms. It fires even if nothing was
            // ticked.
            @Override
            public void run() {
                service.startSecondStep();
            }
        }, service.delay + service.shortDelay * 2L);
    }
}
