/*
 * Two-column picker callback that stores the chosen year and month strings in the fragment's
 * yearMonthSelection, recomputes its date range and reloads the check list. Each column index is
 * looked up in its own list.
 */
package app.check.subsidy;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import android.view.View;

import com.bravenex.cashier.uii.Check.CheckDealFragment;

import java.util.List;

/**
 * 两列选择器选中项的回调
 */
public class DealFilterOptionListener implements OnOptionsSelectListener {
    public final CheckDealFragment fragment;
    public final List firstOptions;
    public final List secondOptions;

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View v) {
        fragment.yearMonthSelection[0] = (String)firstOptions.get(option1);
        fragment.yearMonthSelection[1] = (String)secondOptions.get(option2);
        // Called before the request, so any range derived from the new selection is already set
        // when requestCheckList runs.
        fragment.updateDateRange();
        CheckDealFragment.requestCheckList(fragment, true);
    }
    public DealFilterOptionListener(CheckDealFragment fragment, List firstOptions,List secondOptions) {
        this.fragment = fragment;
        this.firstOptions = firstOptions;
        this.secondOptions = secondOptions;
    }
}
