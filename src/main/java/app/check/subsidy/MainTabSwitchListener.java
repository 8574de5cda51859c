/*
 * Bottom-bar listener that shows the fragment at the new tab's position, hides the one at the
 * previous position, and then asks the new fragment to load its data. Unselect and reselect do
 * nothing.
 */
package app.check.subsidy;

import com.bravenex.cashier.uii.Check.CheckMainActivity;
import com.bravenex.cashier.uii.fragment.base.BottomBar;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 主界面碎片切换的监听器
 */
public class MainTabSwitchListener implements BottomBar.OnTabSelectedListener {
    public final CheckMainActivity activity;

    @Override
    public void onTabSelected(int position, int prePosition) {
        // Both positions index the same fragments list, so it must have an entry for every tab in
        // the bar.
        ISupportFragment selected = activity.fragments.get(position);
        ISupportFragment previous = activity.fragments.get(prePosition);
        activity.showHideFragment(selected, previous);
        // Called after the switch is made on the fragment manager.
        activity.fragments.get(position).loadData();
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }

    public MainTabSwitchListener(CheckMainActivity activity) {
        this.activity = activity;
    }
}
