package app.accessibility.task;

import android.view.accessibility.AccessibilityNodeInfo;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

import java.util.List;

/**
 * Huawei/Honor step 1 (Xiaomi and OPPO use it too): turns on every switch of the app's notification screen that is off, then moves to
 * step 2.
 */
public class ServiceFirstStepTask implements Runnable {
    public final AccessibilityTestService service;

    public ServiceFirstStepTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        //打开所有没打开的通知开关，已打开的不点
        List<AccessibilityNodeInfo> targets = AccessibilityNodeHelper.getInstance().findAll(NodeMatcher.byClassName("Switch", false));
        for (AccessibilityNodeInfo node : targets) {
            // isCheckable drops matches that are not toggles; checked switches are skipped so a
            // second pass never turns one off.
            if (node.isCheckable() && !node.isChecked()) {
                // Clicks go out back to back in one pass, and their results are not checked.
                AccessibilityNodeHelper.click(node);
            }
        }
        // 移动到第二步，开关有没有找到都走
        AccessibilityNodeHelper.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                service.startSecondStep();
            }
        }, service.shortDelay);
    }
}
