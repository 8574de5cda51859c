/*
 * Second step of a date-range filter: when a start time is picked, it opens another picker for the
 * end time. Confirming the end time writes both times to the history activity's filter calendars,
 * refreshes the filter labels and reloads orders from the top. The start and end calendars given
 * to the constructor bound what the end picker can select.
 */
package app.home;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import android.graphics.Color;
import android.view.View;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.HomeOrderList.HistoryOrderActivity;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class DateRangePickerListener implements OnTimeSelectListener {
    public final HistoryOrderActivity activity;
    public final Calendar startCalendar;
    public final Calendar endCalendar;

    public DateRangePickerListener(final HistoryOrderActivity historyOrderActivity, Calendar startCalendar, Calendar endCalendar) {
        this.activity = historyOrderActivity;
        this.startCalendar = startCalendar;
        this.endCalendar = endCalendar;
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        //开始时间已选定，接着选择结束时间
        OnTimeSelectListener listener=new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date endDate, View view) {
                // Fresh Calendar instances replace the activity's, so earlier Calendar objects are
                // not mutated.
                activity.filterBeginCalendar = Calendar.getInstance();
                activity.filterBeginCalendar.setTime(date);
                activity.filterEndCalendar = Calendar.getInstance();
                activity.filterEndCalendar.setTime(endDate);

                activity.updateFilterTexts();

                activity.loadOrders(SwipyRefreshLayoutDirection.TOP, true);
            }
        };
        PickerOptions options;
        options = new PickerOptions(2);
        options.context = activity; //上下文
        options.timeSelectListener = listener;
        // Shows year, month, day, hour and minute wheels; seconds are hidden.
        options.type = new boolean[]{true, true, true, true, true, false};
        options.label_year = "";
        options.label_month = "月";
        options.label_day = "日";
        options.label_hours = "时";
        options.label_minutes = "分";
        options.label_seconds = "";
        options.isCenterLabel = true;
        options.dividerColor = activity.getResources().getColor(R.color.colorBgColor);
        options.textSizeContent = 19;
        options.textColorCancel = Color.BLACK;
        options.textColorConfirm = Color.BLACK;
        // The end picker opens at the current filter end time.
        options.date = activity.filterEndCalendar;
        options.startDate = startCalendar;
        options.endDate = endCalendar;
        options.decorView = null;
        options.textContentTitle = "请选择结束时间";
        options.textContentCancel = "取消";
        options.textContentConfirm = "确定";
        TimePickerView pvTime = new TimePickerView(options);
        pvTime.show();
    }
}
