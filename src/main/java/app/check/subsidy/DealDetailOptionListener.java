/*
 * Picker callback that copies the chosen entry's text and index into the activity's check-type
 * fields, then asks the activity to refresh. The options list must hold Strings in the order the
 * picker shows them.
 */
package app.check.subsidy;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import android.view.View;

import com.bravenex.cashier.uii.Check.CheckDealDetailActivity;

import java.util.List;

/**
 * 单列选择器选中项的回调
 */
public class DealDetailOptionListener implements OnOptionsSelectListener {
    public final CheckDealDetailActivity activity;
    public final List options;

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View v) {
        // Only the first column is read; option2 and option3 are ignored.
        String tx = (String) options.get(option1);
        activity.checkTypeName = tx;
        activity.checkTypeIndex = option1;
        activity.refreshCheckType();
    }

    public DealDetailOptionListener(CheckDealDetailActivity activity, List checkTypeList) {
        this.activity = activity;
        options = checkTypeList;
    }
}
