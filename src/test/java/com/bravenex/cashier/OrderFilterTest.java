/*
 * Robolectric tests open the home order list as boss01, choose tags on the filter screen, and
 * check the narrowed list against shop 1001's orders for today on the test server. openFilter
 * starts the filter screen from the home activity's 全部订单 key and waits for its device tags. pick
 * taps tags by group and position, confirms, and feeds the screen's result back to the home
 * activity, whose list then changes to match. The filter screen keeps the choice in force when
 * opened again, and reset with an empty pick brings back the unfiltered first page.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.cashier.data.model.Order;
import com.bravenex.cashier.uii.HomeOrderList.FilterActivity;
import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Predicate;

import app.home.OrderListAdapter;
import server.Model;

/** Job 6: the home list filtered by pay type, status, discount type and device. */
public class OrderFilterTest extends CashierTestBase {

    public static List<Order> rows(RecyclerView list) {
        // The adapter's data, not the drawn rows, so it also counts orders scrolled off the
        // screen.
        return ((OrderListAdapter) list.getAdapter()).orders;
    }

    /** Opens the filter screen from the caller's 全部订单, once its device list has come. */
    public static FilterActivity openFilter(Activity caller) {
        click(caller, R.id.tv_order_all);
        // The filter screen is built from the intent the home screen started, instead of being
        // launched by the framework.
        FilterActivity filter = (FilterActivity) startIntent(shadowOf(caller).getNextStartedActivity());
        // Device tags come from the server; more than one child means position 1, which the first
        // test taps, exists.
        waitFor(() -> filter.flowDeviceType.getChildCount() > 1);
        return filter;
    }

    /** Taps the tags given as {group, position}, confirms and hands the result to the caller. */
    public static FilterActivity pick(Activity caller, FilterActivity filter, int[]... taps) {
        // Group indexes for taps: 0 pay type, 1 status, 2 discount type, 3 device. With no taps,
        // pick only confirms, as after reset.
        TagFlowLayout[] groups = {filter.flowPayType, filter.flowOrderType, filter.flowDiscountType, filter.flowDeviceType};
        for (int[] tap : taps) {
            groups[tap[0]].getChildAt(tap[1]).performClick();
        }
        settle();
        click(filter, R.id.sb_confirm);
        // The filter screen's result code and intent are handed to the caller by hand.
        shadowOf(caller).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        return filter;
    }

    /** How many of today's orders of shop 1001 match. */
    public long today(Predicate<Model.Order> match) {
        String day = LocalDate.now().toString();
        // LocalDate prints as yyyy-MM-dd, so a prefix match on tradeTime keeps today's orders
        // only.
        return server.orders(1001).stream().filter(o -> o.tradeTime.startsWith(day)).filter(match).count();
    }

    public RecyclerView home() {
        loginAs("boss01");
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.rcv_order_list);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void tagsChosenOnTheFilterScreenNarrowTheHomeList() {
        RecyclerView list = home();
        Activity main = (Activity) list.getContext();
        FilterActivity filter = pick(main, openFilter(main), new int[]{0, 1}, new int[]{3, 1});
        assertEquals("收款码", ((TextView) filter.flowDeviceType.getChildAt(1)).getText());
        long wanted = today(o -> (o.payType == 1 || o.payType == 2) && o.codeSubType == 1);
        // The home list shows at most 15 rows a page, hence the min; every row must be a WeChat
        // payment whose server record has code subtype 1.
        waitFor(() -> rows(list).size() == Math.min(15, wanted)
                && rows(list).stream().allMatch(o -> o.isWXPay() && server.order(o.getId()).codeSubType == 1));
    }

    @Test
    public void refundedAndDiscountFiltersAndReset() {
        RecyclerView list = home();
        Activity main = (Activity) list.getContext();
        // The unfiltered first page, which reset must restore.
        int all = rows(list).size();

        pick(main, openFilter(main), new int[]{1, 2});
        long refunded = today(o -> o.status == 7);
        // Status tag 2 keeps refunded orders, status 7; the count is compared without the 15-row
        // cap, so today's refunded orders must fit in one page.
        waitFor(() -> rows(list).size() == refunded && rows(list).stream().allMatch(o -> o.getStatus() == 7));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_refund).getVisibility());
        assertEquals(String.valueOf(refunded), text(main.getWindow().getDecorView(), R.id.tv_refund_number));

        // Status tag 0 lifts the refunded filter, while discount tag 2 keeps orders with favorType
        // 1.
        pick(main, openFilter(main), new int[]{1, 0}, new int[]{2, 2});
        long favoured = today(o -> o.favorType == 1);
        waitFor(() -> rows(list).size() == favoured && rows(list).stream().allMatch(o -> o.getFavorType() == 1));

        // The screen opens on the choice in force; reset brings every order back.
        FilterActivity again = openFilter(main);
        assertTrue(again.flowDiscountType.getChildAt(2).isSelected());
        click(again, R.id.sb_reset);
        pick(main, again);
        waitFor(() -> rows(list).size() == all);
    }
}
