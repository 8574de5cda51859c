package app.accessibility.task;

import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Runs after the permission list was scrolled because 悬浮窗 was not on screen: tries the entry again. One scroll only: if the row is still not on screen, the step fails instead of scrolling
 * again.
 */
public class FloatingEntryRetryTask implements Runnable {
    public final AccessibilityTestService service;

    public FloatingEntryRetryTask(AccessibilityTestService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // startFlow 清掉了标志，说明流程已重新开始，这次重试作废
        if (!service.scrolledDown) {
            return;
        }
        // Cleared before the search, so the row is retried once per scroll even if the task is
        // posted twice.
        service.scrolledDown = false;
        // target() is called on each run, so a subclass's matcher is the one used.
        if (AccessibilityNodeHelper.getInstance().find(target()) == null) {
            //滚动一次后仍然没有，不再滚动
            AccessibilityTestService.logMessage(service, "滚动后仍没找到目标");
            service.handleStepError();
            return;
        }
        handleTarget();
    }

    /** The row looked for again. */
    public NodeMatcher target() {
        // Contains-match, so any row whose text includes 悬浮窗 counts.
        return NodeMatcher.byText("悬浮窗", false);
    }

    /** Goes on once the row is on screen. */
    public void handleTarget() {
        // OverlayAppRetryTask overrides this and target to reuse the one-scroll rule for the app
        // list.
        AccessibilityTestService.handleFloatingWindow(service);
    }
}
