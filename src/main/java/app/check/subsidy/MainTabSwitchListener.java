package app.check.subsidy;

import com.bravenex.cashier.uii.Check.CheckMainActivity;
import com.bravenex.cashier.uii.fragment.base.BottomBar;

import h.a.a.q;

/**
 * 主界面碎片切换的监听器
 */
public class MainTabSwitchListener implements BottomBar.OnTabSelectedListener {
    /**
     * Switches the shown fragment when the bottom bar tab changes.
     */
    public final CheckMainActivity activity;

    @Override
    public void onTabSelected(int position, int prePosition) {
        h.a.a.c_2 selected = activity.fragments.get(position);
        // prePosition must be a valid index into fragments, the same as position.
        h.a.a.c_2 previous = activity.fragments.get(prePosition);
        h.a.a.j_2 navigator = activity.q;
        q transaction = navigator.e;
        d.k.a.j_2 fragmentManager = navigator.a();
        transaction.b(fragmentManager, new h.a.a.o(transaction, fragmentManager, selected, previous));
        // Called after the switch is queued on the fragment manager.
        activity.fragments.get(position).B0();
    }

    /**
     * The unselect and reselect events need no action.
     */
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
