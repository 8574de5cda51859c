package app.accessibility.task;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * A test on one node: by text, by view id or by class name. AccessibilityNodeHelper walks the
 * tree and applies it to each node.
 */
public abstract class NodeMatcher {

    /**
     * Called once per visited node with a non-null node; the matchers here return false rather
     * than throw when a field is null.
     */
    public abstract boolean matches(AccessibilityNodeInfo node);

    /**
     * exact: the text equals the given text; otherwise it only has to contain it.
     */
    public static NodeMatcher byText(String text, boolean exact) {
        return new TextMatcher(text, exact);
    }

    /**
     * Returns the concrete type so callers can use its findFirst on a root of their own.
     */
    public static ViewIdMatcher byViewId(String viewId) {
        return new ViewIdMatcher(viewId);
    }

    public static NodeMatcher byClassName(String className, boolean exact) {
        return new ClassNameMatcher(className, exact);
    }

    /**
     * Matches on getText only, so a matched node always has a text.
     */
    public static class TextMatcher extends NodeMatcher {
        public final String text;
        public final boolean exact;

        public TextMatcher(String text, boolean exact) {
            this.text = text;
            this.exact = exact;
        }

        @Override
        public boolean matches(AccessibilityNodeInfo node) {
            CharSequence nodeText = node.getText();
            if (nodeText == null) {
                return false;
            }
            // Case-sensitive and on getText only; the content description is never looked at.
            return exact ? nodeText.toString().equals(text) : nodeText.toString().contains(text);
        }
    }

    /**
     * exact: the full class name equals the given name; otherwise it only has to contain it, so
     * "Switch" matches android.widget.Switch and "RecyclerView" any RecyclerView.
     */
    public static class ClassNameMatcher extends NodeMatcher {
        public final String className;
        public final boolean exact;

        public ClassNameMatcher(String className, boolean exact) {
            this.className = className;
            this.exact = exact;
        }

        @Override
        public boolean matches(AccessibilityNodeInfo node) {
            CharSequence nodeClass = node.getClassName();
            if (nodeClass == null) {
                return false;
            }
            // Case-sensitive in both modes; the comparison is on the full class name string.
            return exact ? nodeClass.toString().equals(className) : nodeClass.toString().contains(className);
        }
    }

    /**
     * Matches the full resource name, such as "android:id/button1".
     */
    public static class ViewIdMatcher extends NodeMatcher {
        public final String viewId;

        public ViewIdMatcher(String viewId) {
            this.viewId = viewId;
        }

        @Override
        public boolean matches(AccessibilityNodeInfo node) {
            // Called on viewId, so a node without a resource name never matches; viewId itself
            // must not be null.
            return viewId.equals(node.getViewIdResourceName());
        }

        /**
         * First match under root, root included, or null.
         */
        public AccessibilityNodeInfo findFirst(AccessibilityNodeInfo root) {
            // Searches under the given root instead of the active window, so any subtree can be
            // used.
            return AccessibilityNodeHelper.findChild(root, this);
        }
    }
}
