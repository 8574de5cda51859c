package app.home;

import android.graphics.Color;
import android.view.View;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.HomeOrderList.HistoryOrderActivity;

import f.c.a.g.a;

import java.util.Calendar;
import java.util.Date;

/**
 * Handles the start-time pick, then opens a second picker for the end time.
 */
public class DateRangePickerListener implements f.c.a.h.g_2 {
    public final HistoryOrderActivity activity;
    public final Calendar startCalendar;
    public final Calendar endCalendar;

    public DateRangePickerListener(final HistoryOrderActivity historyOrderActivity, Calendar calendar, Calendar calendar2) {
        this.activity = historyOrderActivity;
        this.startCalendar = calendar;
        this.endCalendar = calendar2;
    }

    @Override
    public void a(Date date, View view) {
        //开始时间已选定，接着选择结束时间
        f.c.a.h.g_2 listener=new f.c.a.h.g_2() {
            @Override
            public void a(Date date2, View view) {
                // Both bounds are written only after the end time is chosen, so cancelling the
                // second picker keeps the old range.
                activity.filterBeginCalendar = Calendar.getInstance();
                activity.filterBeginCalendar.setTime(date);
                activity.filterEndCalendar = Calendar.getInstance();
                activity.filterEndCalendar.setTime(date2);

                // Labels are refreshed before reloading, and the reload with TOP replaces the list
                // instead of appending to it.
                activity.updateFilterTexts();

                activity.loadOrders(f.j.a.a.a.i_2.TOP, true);
            }
        };
        f.c.a.g.a options;
        options = new a(2);
        options.Q = activity; //上下文
        options.b_3 = listener;
        // Five flags are enabled and the sixth is disabled, so that column of the picker is
        // hidden.
        options.t = new boolean[]{true, true, true, true, true, false};
        options.B = "";
        options.C = "月";
        options.D = "日";
        options.E = "时";
        options.F = "分";
        options.G = "";
        options.j0 = true;
        options.e0 = activity.getResources().getColor(R.color.colorBgColor);
        options.b0 = 19;
        options.V = Color.BLACK;
        options.U = Color.BLACK;
        // The picker opens on the current end bound, and the range passed in from the constructor
        // limits it.
        options.u = activity.filterEndCalendar;
        options.v = startCalendar;
        options.w = endCalendar;
        options.O = null;
        options.T = "请选择结束时间";
        options.S = "取消";
        com.bravenex.cashier.R = "确定";
        f.c.a.j.f_2 pvTime = new f.c.a.j.f_2(options);
        pvTime.h();
    }
}
