/*
 * Tests the order-history screen opened from home: the default current-month range, the 7-day and
 * 30-day tabs, a range picked in two time-picker steps, paging by pull-up, and filtering by
 * status. Expected counts come from the fake server's shop 1001 orders, taken by trade date, and
 * rows shown are compared against a page size of 15. Tabs are pressed by searching the indicator's
 * view tree for their text. The pull-up listener is reached by reflection on SwipyRefreshLayout.
 */
package com.bravenex.cashier;

import static com.bravenex.cashier.OrderFilterTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.bravenex.cashier.uii.HomeOrderList.HistoryOrderActivity;
import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.function.Predicate;

import server.Model;

/** Job 7: history by this month, the last 7 or 30 days or a picked range, paged and filtered. */
public class HistoryOrderTest extends CashierTestBase {
    /**
     * history, list and today are set by openHistory, which each test calls before using them.
     */
    public HistoryOrderActivity history;
    public RecyclerView list;
    public LocalDate today;

    public void openHistory() {
        loginAs("boss01");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_order_history);
        history = (HistoryOrderActivity) next(main);
        list = history.orderRecyclerView;
        today = LocalDate.now();
        // The adapter is set only once the screen has loaded, so tests wait for it before reading
        // rows.
        waitFor(() -> list.getAdapter() != null);
    }

    /** Orders of shop 1001 from one day to another that match. */
    public long between(LocalDate from, LocalDate to, Predicate<Model.Order> match) {
        // The first ten characters of tradeTime are parsed as an ISO date, and both ends of the
        // range count. From the 1st to today therefore includes orders of both days.
        return server.orders(1001).stream().filter(match).filter(o -> {
            LocalDate day = LocalDate.parse(o.tradeTime.substring(0, 10));
            return !day.isBefore(from) && !day.isAfter(to);
        }).count();
    }

    public String shown(int id) {
        return text(history.getWindow().getDecorView(), id);
    }

    /** Waits for the range shown and the first page of its orders. */
    public void expectRange(LocalDate from, String begin, LocalDate to, String end) {
        // The first page holds at most 15 rows: 40 orders in range give 15 rows, and 9 give 9.
        // Each label is the ISO date, a space and the time.
        long orders = between(from, to, o -> true);
        waitFor(() -> shown(R.id.tv_filter_begin).equals(from + " " + begin)
                && shown(R.id.tv_filter_end).equals(to + " " + end)
                && rows(list).size() == Math.min(15, orders));
    }

    /**
     * Walks the tree depth first and clicks every TextView whose text matches, not just the first.
     * With no match, nothing happens.
     */
    public static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void thisMonthIsPagedAndFilteredFromTheHomePage() throws Exception {
        openHistory();
        LocalDate first = today.withDayOfMonth(1);
        // The month range shows the last day of the month, but the counts below run only to today.
        expectRange(first, "00:00", today.withDayOfMonth(today.lengthOfMonth()), "23:59");
        long month = between(first, today, o -> true);
        // The amount shown counts only the orders whose status is not 7.
        assertEquals(String.valueOf(between(first, today, o -> o.status != 7)), shown(R.id.tv_order_amount));

        // Pulling the list up brings the next page.
        java.lang.reflect.Field pull = SwipyRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) pull.get(history.refreshLayout)).onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> rows(list).size() == Math.min(30, month));

        // The choices at positions 1 and 2 are expected to leave only status-7 orders.
        OrderFilterTest.pick(history, OrderFilterTest.openFilter(history), new int[]{1, 2});
        waitFor(() -> rows(list).size() == Math.min(15, between(first, today, o -> o.status == 7)));
        assertTrue(rows(list).stream().allMatch(o -> o.getStatus() == 7));
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_refund).getVisibility());
    }

    @Test
    public void lastSevenAndThirtyDaysAndAPickedRange() {
        openHistory();
        clickText(history.magicIndicator, "近7天");
        // today minus 6 through today is 7 days inclusive. Likewise, minus 29 below gives 30.
        expectRange(today.minusDays(6), "00:00", today, "23:59");
        clickText(history.magicIndicator, "近30天");
        expectRange(today.minusDays(29), "00:00", today, "23:59");

        clickText(history.magicIndicator, "自定义");
        click(history, R.id.ll_top_filter);
        // The start is set 35 days back at 00:00 and confirmed. Adding 2 days gives the end, 33
        // days back at 23:59, and the picker takes that as its second step.
        Calendar pick = Calendar.getInstance();
        pick.add(Calendar.DAY_OF_MONTH, -35);
        pick.set(Calendar.HOUR_OF_DAY, 0);
        pick.set(Calendar.MINUTE, 0);
        TimePickerView.current.setDate(pick);
        TimePickerView.current.confirm();
        pick.add(Calendar.DAY_OF_MONTH, 2);
        pick.set(Calendar.HOUR_OF_DAY, 23);
        pick.set(Calendar.MINUTE, 59);
        TimePickerView.current.setDate(pick);
        TimePickerView.current.confirm();
        expectRange(today.minusDays(35), "00:00", today.minusDays(33), "23:59");
    }
}
