package app.check.subsidy;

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
public class HistoryDatePickListener implements f.c.a.h.g_2 {
    public final CheckDealFragment fragment;

    /**
     * 选好开始日期后，再弹出结束日期的选择器
     */
    @Override
    public void a(final Date startDate, View v) {


        // The start date becomes the lower bound of the end-date picker.
        Calendar selectedDate1 = Calendar.getInstance();
        selectedDate1.setTime(startDate);
        // The current time becomes the upper bound, so future end dates cannot be picked.
        Calendar selectedDate2 = HistoryOrderActivity.getNowCalendar();
        final Activity activity = fragment.activity;


        //弹出时间选择器
        f.c.a.g.a options = new f.c.a.g.a(2);//时间选择器
        options.Q = activity;
        options.b_3 = new f.c.a.h.g_2() {
            @Override
            public void a(final Date date, View v) {//选中事件回调
                // Both calendars are written only once an end date is chosen, so cancelling the
                // second picker leaves the old range unchanged.
                fragment.startCalendar = Calendar.getInstance();
                fragment.startCalendar.setTime(startDate);
                fragment.endCalendar = Calendar.getInstance();
                fragment.endCalendar.setTime(date);
                fragment.updateDateRange();
                // Reloads with the new range. The true flag is passed on every selection change.
                CheckDealFragment.loadCheckHome(fragment, true);
            }
        };
        options.t = new boolean[]{true, true, true, false, false, false};//只要年月日
        options.B = "年";
        options.C = "月";
        options.D = "日";
        options.E = "";
        options.F = "";
        options.G = "";
        options.j0 = true;
        options.e0 = fragment.H().getColor(R.color.colorBgColor);//整体背景
        options.b0 = 19;
        options.V = Color.BLACK;
        options.U = Color.BLACK;
        // The picker opens on the current end date.
        options.u = fragment.endCalendar;
        options.v = selectedDate1;
        options.w = selectedDate2;
        options.O = null;
        options.T = "请选择结束时间";//标题
        options.S = "取消";
        com.bravenex.cashier.R = "确定";

        f.c.a.j.f_2 overTime = new f.c.a.j.f_2(options);
        overTime.h();
    }

    public HistoryDatePickListener(CheckDealFragment fragment) {
        this.fragment = fragment;
    }
}
