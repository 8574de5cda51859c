/*
 * Runnable that finds the first node whose text matches 锁 and clicks it unless its text also
 * contains 解. Nothing is scheduled afterward.
 */
package app.accessibility.task;

import android.view.accessibility.AccessibilityNodeInfo;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

public class LockTextCheckTask implements Runnable {
    public LockTextCheckTask(AccessibilityTestService service) {

    }

    @Override
    public void run() {
        AccessibilityNodeHelper nodeHelper = AccessibilityNodeHelper.getRoot();
        AccessibilityNodeInfo target = nodeHelper.findFirst(NodeMatcher.byText("锁", false));
        if (target != null) {
            String text = target.getText().toString();
            //文本不含“解”时才点击
            if (!text.contains("解")) {
                AccessibilityNodeHelper.click(target);
            }
        }
    }
}
