package app.accessibility.task;

import android.accessibilityservice.AccessibilityService;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds and clicks nodes in the active window of the attached accessibility service. There is one
 * shared instance, and every step of the flow is posted on the main-looper handler.
 */
public class AccessibilityNodeHelper {
    //所有步骤都在主线程上延时执行
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every task; attach overwrites its service and event for all callers, including
     * tasks already queued on the handler.
     */
    public static final AccessibilityNodeHelper instance = new AccessibilityNodeHelper();

    /**
     * Null until attach is called; while null, every search finds nothing and pressBack does
     * nothing.
     */
    public AccessibilityService service;
    //最近一次收到的事件，可能为 null
    public AccessibilityEvent event;

    public static AccessibilityNodeHelper getInstance() {
        return instance;
    }

    /**
     * Returns the same shared instance as getInstance, not a node.
     */
    public static AccessibilityNodeHelper getRoot() {
        return instance;
    }

    public void attach(AccessibilityService service, AccessibilityEvent event) {
        this.service = service;
        this.event = event;
    }

    /**
     * Presses Back once, to leave the settings page a step opened on the way back to the app's
     * screen (the service's waitForPromptTone counts the presses in backTime).
     */
    public void pressBack() {
        if (service != null) {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
        }
    }

    public AccessibilityNodeInfo find(NodeMatcher matcher) {
        return findFirst(matcher);
    }

    /**
     * First match in the active window, in screen order (depth first, parent before children).
     */
    public AccessibilityNodeInfo findFirst(NodeMatcher matcher) {
        // A null root, from no service or no active window, gives null.
        return findChild(rootNode(), matcher);
    }

    /**
     * Every match in the active window, in screen order. Never null.
     */
    public List<AccessibilityNodeInfo> findAll(NodeMatcher matcher) {
        List<AccessibilityNodeInfo> result = new ArrayList<>();
        // With no root the list stays empty rather than null.
        collect(rootNode(), matcher, result);
        return result;
    }

    /**
     * The child at index, or null when node is null or has no such child.
     */
    public AccessibilityNodeInfo findByIndex(AccessibilityNodeInfo node, int index) {
        // The bounds check makes a bad index return null instead of reaching getChild.
        if (node == null || index < 0 || index >= node.getChildCount()) {
            return null;
        }
        return node.getChild(index);
    }

    /**
     * First match in node's subtree, node itself included, or null.
     */
    public static AccessibilityNodeInfo findChild(AccessibilityNodeInfo node, NodeMatcher matcher) {
        if (node == null) {
            return null;
        }
        // The node is tested before its children, so an outer match wins over any inner one.
        if (matcher.matches(node)) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findChild(node.getChild(i), matcher);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Clicks the node, or its nearest clickable parent when the node itself is not clickable
     * (a label or switch inside a clickable row). False when nothing clickable was found or the
     * click was refused.
     */
    public static boolean click(AccessibilityNodeInfo node) {
        AccessibilityNodeInfo target = node;
        // Walks up through the parents; passing the top without a clickable one leaves target
        // null.
        while (target != null && !target.isClickable()) {
            target = target.getParent();
        }
        // The result of performAction is returned, so false also covers a refused click.
        return target != null && target.performAction(AccessibilityNodeInfo.ACTION_CLICK);
    }

    /**
     * Long-presses the node, or its nearest long-clickable parent, so that its menu (the recents
     * card's 锁定 entry) comes up. True when the press went through, i.e. the menu is ready to be
     * used.
     */
    public static boolean longClick(AccessibilityNodeInfo node) {
        AccessibilityNodeInfo target = node;
        while (target != null && !target.isLongClickable()) {
            target = target.getParent();
        }
        return target != null && target.performAction(AccessibilityNodeInfo.ACTION_LONG_CLICK);
    }

    private AccessibilityNodeInfo rootNode() {
        if (service == null) {
            return null;
        }
        // Read fresh on each call, so a delayed step searches the window as it is when the step
        // runs, not when it was posted.
        return service.getRootInActiveWindow();
    }

    private static void collect(AccessibilityNodeInfo node, NodeMatcher matcher, List<AccessibilityNodeInfo> result) {
        if (node == null) {
            return;
        }
        // Children of a matching node are still searched, so nested matches are all added.
        if (matcher.matches(node)) {
            result.add(node);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            collect(node.getChild(i), matcher, result);
        }
    }
}
