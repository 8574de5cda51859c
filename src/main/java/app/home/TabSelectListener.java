package app.home;

import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.fragment.base.BottomBar;

import app.fragment.AppBaseFragment;

/**
 * Switches the fragment shown when a bottom tab is selected.
 */
public class TabSelectListener implements BottomBar.OnTabSelectedListener {
    public final MainActivity activity;

    public TabSelectListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onTabSelected(int position, int prePosition) {
        activity.currentTab = position;
        // Both positions index into activity.fragments and must be inside its bounds.
        AppBaseFragment currentFragment = activity.fragments[position];
        AppBaseFragment hideFragment = activity.fragments[prePosition];
        h.a.a.j_2 fragmentNavigator = activity.fragmentController;
        h.a.a.q transactionDelegate = fragmentNavigator.e;
        d.k.a.j_2 ft = fragmentNavigator.a();
        transactionDelegate.b(ft, new h.a.a.o(transactionDelegate, ft, currentFragment, hideFragment));
        // Tells the newly shown fragment that a tab switch brought it up.
        activity.fragments[position].B0("tab");
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }
}
