/*
 * Switches the main screen's fragments when a bottom-bar tab is chosen. It records the new tab,
 * shows that tab's fragment while hiding the previous one, and sends the shown fragment a "tab"
 * message. Reselecting or leaving a tab does nothing, and both positions must be valid indexes
 * into the fragments array.
 */
package app.home;

import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.fragment.base.BottomBar;

import app.ui.fragment.AppBaseFragment;

public class TabSelectListener implements BottomBar.OnTabSelectedListener {
    public final MainActivity activity;

    public TabSelectListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onTabSelected(int position, int prePosition) {
        activity.currentTab = position;
        AppBaseFragment currentFragment = activity.fragments[position];
        AppBaseFragment hideFragment = activity.fragments[prePosition];
        activity.showHideFragment(currentFragment, hideFragment);
        activity.fragments[position].handleMessage("tab");
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }
}
