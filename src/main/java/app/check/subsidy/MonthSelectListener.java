/*
 * Handles a year and month picked in RiskOrderListActivity's picker. Choosing "all" for only one
 * of the two is refused with a toast, and the activity is left unchanged. A valid choice stores
 * both picked indexes on the activity. Then it either sets the all-months label and starts a
 * refresh, or builds a year-month string and passes it to setMonth.
 */
package app.check.subsidy;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import android.view.View;

import com.bravenex.cashier.uii.Check.RiskOrderListActivity;

import common.util.ToastUtils;

public class MonthSelectListener implements OnOptionsSelectListener {
    public final RiskOrderListActivity activity;

    public MonthSelectListener(RiskOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {    //返回的分别是三个级别的选中位置
        String yearText = activity.yearList.get(options1);
        // Month rows are grouped by year, so the month list is looked up under options1 before
        // option2.
        String monthText = activity.monthList.get(options1).get(option2);
        boolean onlyOneIsAll = (yearText.contains("全部") && !monthText.contains("全部")) || (!yearText.contains("全部") && monthText.contains("全部"));
        if (onlyOneIsAll) {
            ToastUtils.showToast("全部年份和全部月份要一起选择");
            return;
        }
        activity.selectedIndexes[0] = options1;
        activity.selectedIndexes[1] = option2;

        if (yearText.contains("全部") && monthText.contains("全部")) {
            activity.selectedMonth = "全部月份";
            activity.tvMonth.setText("全部月份");
            activity.smartrefresh.autoRefresh();
        } else {
            StringBuilder sb = new StringBuilder().append(yearText).append("-");
            // The month suffix is stripped and the number is zero-padded, so year text Y with
            // month "3月" gives "Y-03"; non-numeric month text throws NumberFormatException.
            int month = Integer.parseInt(monthText.replace("月", ""));
            sb.append(String.format("%02d", month));
            String monthStr = sb.toString();
            activity.setMonth(monthStr);
        }
    }
}
