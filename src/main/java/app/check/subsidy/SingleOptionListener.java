package app.check.subsidy;

import android.view.View;

import com.bravenex.cashier.uii.Check.CheckDealFragment;

import java.util.List;

/**
 * 单列选择器选中项的回调
 */
public class SingleOptionListener implements f.c.a.h.e_2 {
    public final CheckDealFragment fragment;
    public final List options;

    @Override
    public void a(int option1, int option2, int option3, View v) {
        // Only option1 is used, because this is a single-column picker.
        String tx = (String) options.get(option1);
        fragment.currentYear = tx;
        // The date range must be updated before the request, which reads it.
        fragment.updateDateRange();
        //启动请求

        CheckDealFragment.loadCheckHome(fragment, true);
    }

    public SingleOptionListener(CheckDealFragment fragment, List option) {
        this.fragment = fragment;
        this.options = option;
    }
}
