package app.accessibility.task;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * vivo step 3, after the high-power list was scrolled because the app was not on screen: tries the row again. One scroll only: if the row is still not on screen, the step fails instead of scrolling
 * again.
 */
public class VivoHighCostRetryTask implements Runnable {
    public final AccessibilityTestService service;

    public VivoHighCostRetryTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // startFlow 清掉了标志，说明流程已重新开始，这次重试作废
        if (!service.scrolledHighCost) {
            return;
        }
        // Cleared before the search, so a second run of this task does nothing and the list is
        // never retried twice.
        service.scrolledHighCost = false;
        // Exact match on the app's label; a row whose text only contains it is not taken.
        NodeMatcher matcher = NodeMatcher.byText(service.appContext.getString(R.string.app_name), true);
        if (AccessibilityNodeHelper.getInstance().find(matcher) == null) {
            //滚动一次后仍然没有，不再滚动
            AccessibilityTestService.logMessage(service, "滚动后仍没找到目标");
            service.handleStepError();
            return;
        }
        // Same call VivoHighCostTask makes, now that the row is on screen.
        AccessibilityTestService.handleVivoHighCostSwitch(service);
    }
}
