/*
 * Single-column picker callback that takes the chosen entry as the fragment's current year,
 * recomputes the date range from it, and requests the check list again with true. Only option1 is
 * read.
 */
package app.check.subsidy;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import android.view.View;

import com.bravenex.cashier.uii.Check.CheckDealFragment;

import java.util.List;

/**
 * 单列选择器选中项的回调
 */
public class SingleOptionListener implements OnOptionsSelectListener {
    public final CheckDealFragment fragment;
    public final List options;

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View v) {
        String tx = (String) options.get(option1);
        fragment.currentYear = tx;
        // The range is updated before the request so that the request follows the newly chosen
        // year.
        fragment.updateDateRange();
        //启动请求

        CheckDealFragment.requestCheckList(fragment, true);
    }

    public SingleOptionListener(CheckDealFragment fragment, List option) {
        this.fragment = fragment;
        this.options = option;
    }
}
