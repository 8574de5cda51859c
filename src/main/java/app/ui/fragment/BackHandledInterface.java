package app.ui.fragment;

/**
 * The hosting activity implements this; AppBaseFragment checks for it in onCreate.
 */
public interface BackHandledInterface {

    /**
     * <pre>
     * 设置当前选择的Fragment，这样才能将事件传递给它
     * 此方法在 {@link AppBaseFragment#onStart()} 中调用
     * </pre>
     */
    void setSelectedFragment(AppBaseFragment selectedFragment);
}
