package app.accessibility.task;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

/**
 * Runs after the overlay app list was scrolled because the app was not on screen: tries the row
 * again, as the 悬浮窗 entry's retry does.
 */
public class OverlayAppRetryTask extends FloatingEntryRetryTask {
    public OverlayAppRetryTask(AccessibilityTestService service) {
        super(service);
    }

    @Override
    public NodeMatcher target() {
        // Contains-match, unlike the exact match of the auto-start retries, so a row with more
        // text around the label counts.
        return NodeMatcher.byText(service.appContext.getString(R.string.app_name), false);
    }

    @Override
    public void handleTarget() {
        // Same handler that the first look at the app list uses, now that the row is on screen.
        AccessibilityTestService.handleFloatingWindowOpen(service);
    }
}
