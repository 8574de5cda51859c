/*
 * Callback for the start-date picker that opens a second year-month-day picker for the end date.
 * The second picker offers only days from the chosen start date up to the current date, and it
 * opens on the fragment's existing endCalendar. Nothing on the fragment changes until an end date
 * is confirmed. Then both calendars are replaced, the date range is updated, and the check list is
 * requested again.
 */
package app.check.subsidy;

import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.configure.PickerOptions;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Check.CheckDealFragment;
import com.bravenex.cashier.uii.HomeOrderList.HistoryOrderActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器的回调
 */
public class HistoryDatePickListener implements OnTimeSelectListener {
    public final CheckDealFragment fragment;

    /**
     * 选好开始日期后，再弹出结束日期的选择器
     */
    @Override
    public void onTimeSelect(final Date startDate, View v) {


        Calendar rangeStart = Calendar.getInstance();
        rangeStart.setTime(startDate);
        // Because rangeEnd comes from getNowCalendar, end dates after today cannot be picked: if
        // the start is day 3 and today is day 10 of the same month, only days 3 to 10 can be
        // chosen.
        Calendar rangeEnd = HistoryOrderActivity.getNowCalendar();
        final Activity activity = fragment.activity;


        //弹出时间选择器
        PickerOptions options = new PickerOptions(2);//时间选择器
        options.context = activity;
        options.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(final Date date, View v) {//选中事件回调
                // Fresh Calendar objects replace the old ones and startDate is captured from the
                // outer callback, so cancelling the end picker leaves the previous range
                // untouched.
                fragment.startCalendar = Calendar.getInstance();
                fragment.startCalendar.setTime(startDate);
                fragment.endCalendar = Calendar.getInstance();
                fragment.endCalendar.setTime(date);
                fragment.updateDateRange();
                CheckDealFragment.requestCheckList(fragment, true);
            }
        };
        options.type = new boolean[]{true, true, true, false, false, false};//只要年月日
        options.label_year = "年";
        options.label_month = "月";
        options.label_day = "日";
        options.label_hours = "";
        options.label_minutes = "";
        options.label_seconds = "";
        options.isCenterLabel = true;
        options.dividerColor = fragment.getResources().getColor(R.color.colorBgColor);//整体背景
        options.textSizeContent = 19;
        options.textColorCancel = Color.BLACK;
        options.textColorConfirm = Color.BLACK;
        options.date = fragment.endCalendar;
        options.startDate = rangeStart;
        options.endDate = rangeEnd;
        options.decorView = null;
        options.textContentTitle = "请选择结束时间";//标题
        options.textContentCancel = "取消";
        options.textContentConfirm = "确定";

        TimePickerView overTime = new TimePickerView(options);
        overTime.show();
    }

    public HistoryDatePickListener(CheckDealFragment fragment) {
        this.fragment = fragment;
    }
}
