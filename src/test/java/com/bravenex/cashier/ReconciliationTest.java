/*
 * Exercises the reconciliation screens opened from the home page: the day, week and month tabs,
 * the platform and hardware subsidy tabs, and the risk order list. The helpers log in as boss01,
 * open the screen, switch tabs and wait until rows arrive. Expected totals are rebuilt from the
 * server's orders for shop 1001 with sum and paidOn. The JSON body of the latest request to a
 * path, read through lastBody, shows what a screen asked for. passUntil steps the main looper in
 * 200 ms slices, so refresh animations run while the condition is polled.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bravenex.cashier.data.model.Order;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.uii.Check.CheckDealFragment;
import com.bravenex.cashier.uii.Check.CheckHomeFragment;
import com.bravenex.cashier.uii.Check.CheckMainActivity;
import com.bravenex.cashier.uii.Check.DeviceSubsidyFragment;
import com.bravenex.cashier.uii.Check.PlatformSubsidyFragment;
import com.bravenex.cashier.uii.Check.RiskOrderListActivity;
import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.HomeOrderList.OrderDetailActivity;
import com.kongzue.dialog.v3.CustomDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.Model;

/** Jobs 12-13: reconciliation by day, week and month; platform and hardware subsidies; risk orders. */
public class ReconciliationTest extends CashierTestBase {

    /** The home page's 对账 entry: the summary is fetched and the reconciliation screen opens. */
    public CheckMainActivity openCheck() {
        // Unlike tab(), this test helper must run on an instance, because it uses the server and
        // the login.
        loginAs("boss01");
        MainActivity main = start(MainActivity.class);
        // Settling before the tap lets the home page finish its own requests, so the summary is
        // ready when the screen opens.
        settle();
        click(main, R.id.tv_to_check);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return (CheckMainActivity) next(main);
    }

    /** Lets the pull-to-refresh animations run until the condition holds, then lets them end. */
    public static void passUntil(BooleanSupplier condition) {
        waitFor(() -> {
            // Advancing the looper clock on every poll is what moves the pull-to-refresh
            // animation; a bare wait would never let it finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static CheckDealFragment tab(CheckMainActivity check, int index) {
        // Fragment 0 of the activity holds the pager. The tests use index 0 as day (timeType 1), 1
        // as week (timeType 2) and 2 as month (timeType 3).
        CheckHomeFragment home = (CheckHomeFragment) check.fragments.get(0);
        home.mainPager.setCurrentItem(index);
        CheckDealFragment deal = (CheckDealFragment) home.fragments.get(index);
        // The wait needs the tab to show at least one row, so it only suits tabs whose period has
        // orders.
        passUntil(() -> !deal.checkList.isEmpty());
        return deal;
    }

    public PlatformSubsidyFragment platform(CheckMainActivity check) {
        check.bottomBar.tabContainer.getChildAt(1).performClick();
        PlatformSubsidyFragment platform = (PlatformSubsidyFragment) check.fragments.get(1);
        // The first subsidy page brings exactly 10 rows; a later page raises this to 12.
        passUntil(() -> platform.subsidyList.size() == 10);
        return platform;
    }

    public String sum(List<Model.Order> orders) {
        // BigDecimal keeps the cents exact. For example, 1.5 and 2.25 give 3.75, and an empty list
        // gives 0.00. setScale(2) without a rounding mode throws if any fee has more than two
        // decimals.
        return orders.stream().map(o -> new BigDecimal(o.incomeFee)).reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2).toPlainString();
    }

    public List<Model.Order> paidOn(String prefix) {
        // The prefix is matched against the text of tradeTime. A LocalDate string selects one day,
        // a YearMonth string one month, and refunded orders are left out.
        return server.orders(1001).stream().filter(o -> !o.refunded() && o.tradeTime.startsWith(prefix)).collect(Collectors.toList());
    }

    public String lastBody(String path) {
        List<Model.RequestRecord> r = server.requests(path);
        // The list must hold at least one request to the path, or the index is out of range.
        return r.get(r.size() - 1).body;
    }

    /** The day tab picks the last 41 days, each with orders; the first page of 10 comes. */
    public static void lastFortyDays(CheckDealFragment day) {
        // The same picker is confirmed twice: first with the start, 40 days back, then with the
        // end, today. That gives 41 days counting both ends.
        day.getView().findViewById(R.id.layout_filterbyday).performClick();
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -40);
        TimePickerView.current.setDate(from);
        TimePickerView.current.confirm();
        TimePickerView.current.setDate(Calendar.getInstance());
        TimePickerView.current.confirm();
        passUntil(() -> day.checkList.size() == 10);
    }

    @Test
    public void todayRowOpensItsTotalsByPayChannelAndTheFeeRates() {
        CheckMainActivity check = openCheck();
        assertTrue(allText(check.getWindow().getDecorView()).contains("您当前共有896.82元实收额存在刷单风险"));
        CheckDealFragment day = tab(check, 0);
        String today = LocalDate.now().toString();
        List<Model.Order> paid = paidOn(today);
        // The expected row has four lines: the date, the count of paid orders, the status and the
        // ￥ total.
        assertEquals(today + "\n" + paid.size() + "\n结算中\n￥" + sum(paid) + "\n", allText(day.listOrder));

        day.listOrder.getChildAt(0).performClick();
        Activity detail = next(check);
        waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.tv_total_arrival).isEmpty());
        assertEquals(sum(paid), text(detail.getWindow().getDecorView(), R.id.tv_total_arrival));
        click(detail, R.id.tv_check_type);
        // Option 1 of the pay channel picker is expected to show 微信. The second detail request
        // marks the reload.
        OptionsPickerView.current.setSelectOptions(1);
        OptionsPickerView.current.confirm();
        waitFor(() -> server.requests("reconciliation/detail").size() == 2);
        settle();
        // The expected WeChat orders are those with payType up to 2.
        List<Model.Order> wechat = paid.stream().filter(o -> o.payType <= 2).collect(Collectors.toList());
        assertEquals("微信", text(detail.getWindow().getDecorView(), R.id.tv_check_type));
        assertEquals(String.valueOf(wechat.size()), text(detail.getWindow().getDecorView(), R.id.tv_order_number));
        assertEquals(sum(wechat), text(detail.getWindow().getDecorView(), R.id.tv_total_arrival));

        click(detail, R.id.tv_fee_rate_hint);
        settle();
        // The fee rate hint opens a plain dialog, while the total hint below uses a CustomDialog,
        // so each is looked up its own way.
        assertTrue(allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("刷卡：0.6%，封顶20元"));
        click(detail, R.id.tv_total_hint);
        assertTrue(allText(CustomDialog.current.getCustomView()).contains("到账总金额=订单总金额"));
    }

    @Test
    public void dayRangeIsPagedByTenUntilTheEndAndTheTabsAskTheirTimeType() {
        CheckDealFragment day = tab(openCheck(), 0);
        lastFortyDays(day);
        for (int page = 2; page <= 5; page++) {
            // rows grows 20, 30, 40 and then 41 for pages 2 to 5, because min caps it at the
            // range's 41 days.
            int rows = Math.min(41, page * 10);
            assertTrue(day.smartrefresh.autoLoadMore());
            passUntil(() -> day.checkList.size() == rows);
        }
        // Each of the 41 days has orders: 4 pages of 10 and one of 1, then no further page.
        assertEquals(41, day.checkList.size());
        assertTrue(lastBody("reconciliation/list").contains("\"timeType\":1,\"pageNumber\":5"));
        // Once the last page has come, a further load is refused and returns false.
        assertFalse(day.smartrefresh.autoLoadMore());

        CheckDealFragment month = tab((CheckMainActivity) day.getActivity(), 2);
        String year = String.valueOf(LocalDate.now().getYear());
        // The month tab asks for the whole current year, from 01-01 00:00:00 to 12-31 23:59:59.
        assertTrue(lastBody("reconciliation/list").startsWith("{\"startTime\":\"" + year + "-01-01 00:00:00\",\"endTime\":\"" + year + "-12-31 23:59:59\",\"timeType\":3"));
        YearMonth now = YearMonth.now();
        // The first month row is the current month, so the newest comes first.
        assertEquals(now.toString(), month.checkList.get(0).getStartTime());
        month.listOrder.getChildAt(0).performClick();
        next(month.getActivity());
        waitFor(() -> !server.requests("reconciliation/detail").isEmpty());
        // The month's detail covers it to its last day (31 for a long month).
        int last = now.lengthOfMonth() == 31 ? 31 : 30;
        assertTrue(lastBody("reconciliation/detail").contains("\"timeType\":3,\"startTime\":\"" + now + "-01 00:00:00\",\"endTime\":\"" + now + "-" + last + " 23:59:59\""));

        // A year without orders gives an empty list with nothing more to load.
        month.getView().findViewById(R.id.layout_filterbyMonth).performClick();
        // Option 0 of the year picker is 2018, as the tv_wholeyear check shows.
        OptionsPickerView.current.setSelectOptions(0);
        OptionsPickerView.current.confirm();
        passUntil(month.checkList::isEmpty);
        assertTrue(lastBody("reconciliation/list").startsWith("{\"startTime\":\"2018-01-01 00:00:00\""));
        assertEquals("2018", text(month.getView(), R.id.tv_wholeyear));
        assertFalse(month.smartrefresh.autoLoadMore());

        CheckDealFragment week = tab((CheckMainActivity) day.getActivity(), 1);
        assertTrue(server.requests("reconciliation/list").stream().anyMatch(r -> r.body.contains("\"timeType\":2")));
        assertTrue(week.checkList.get(0).getWhichWeekStr().endsWith("周"));
        week.getView().findViewById(R.id.layout_filterbyweek).performClick();
        // The first column counts years from 2018, so this picks the current year. Month index 3
        // yields March, as the awaited body shows.
        OptionsPickerView.current.setSelectOptions(LocalDate.now().getYear() - 2018, 3);
        OptionsPickerView.current.confirm();
        waitFor(() -> lastBody("reconciliation/list").startsWith("{\"startTime\":\"" + year + "-03-01 00:00:00\",\"endTime\":\"" + year + "-03-31 23:59:59\",\"timeType\":2"));
    }

    @Test
    public void aRefusedLoadMoreAsksForTheSamePageAgain() {
        CheckDealFragment day = tab(openCheck(), 0);
        lastFortyDays(day);
        String path = UriUtils.getCheckHomeListAsk;
        // The list path is a static field, so it is swapped for one the server lacks. The finally
        // block restores it even if the wait fails, so later requests and tests see the real path
        // again.
        UriUtils.getCheckHomeListAsk = "vip/weChat/reconciliation/gone";
        try {
            assertTrue(day.smartrefresh.autoLoadMore());
            // String.valueOf lets the wait survive while no toast has been shown yet.
            passUntil(() -> String.valueOf(latestToast()).startsWith("接口不存在"));
        } finally {
            UriUtils.getCheckHomeListAsk = path;
        }
        assertTrue(day.smartrefresh.autoLoadMore());
        passUntil(() -> day.checkList.size() == 20);
        // The failed load did not advance the page: the retry asks for page 2 again and brings the
        // list to 20.
        assertTrue(lastBody("reconciliation/list").contains("\"timeType\":1,\"pageNumber\":2"));
    }

    @Test
    public void platformMonthOpensItsDetailAndThatMonthsRiskOrders() {
        CheckMainActivity check = openCheck();
        PlatformSubsidyFragment platform = platform(check);
        assertEquals("174.15", text(platform.getView(), R.id.tv_left));
        String lastMonth = YearMonth.now().minusMonths(1).toString();
        platform.listOrder.getChildAt(0).performClick();
        String dialog = allText(CustomDialog.current.getCustomView());
        // The first platform row is last month, and its dialog shows its refund state and the fee
        // rate.
        assertTrue(dialog.contains(lastMonth + "\n") && dialog.contains("未返还") && dialog.contains("微信/支付宝 0.38%"));
        assertTrue(dialog.contains("月份有19.33元实收额存在刷单风险"));

        CustomDialog.current.getCustomView().findViewById(R.id.tv_toRisk).performClick();
        RiskOrderListActivity risk = (RiskOrderListActivity) next(check);
        passUntil(() -> !risk.orders.isEmpty());
        assertEquals(lastMonth, text(risk.getWindow().getDecorView(), R.id.tv_month));
        // Opened from one month's detail, the risk list hides its arrow.
        assertEquals(View.INVISIBLE, risk.tvArrow.getVisibility());
        // Both id lists are sorted, so only which orders appear is compared, not their order.
        List<Integer> expected = server.orders(1001).stream().filter(o -> o.alarm && o.tradeTime.startsWith(lastMonth))
                .map(o -> o.id).sorted().collect(Collectors.toList());
        assertEquals(expected, risk.orders.stream().map(Order::getId).sorted().collect(Collectors.toList()));
        Order first = risk.orders.get(0);
        risk.orderList.getChildAt(0).performClick();
        OrderDetailActivity detail = (OrderDetailActivity) next(risk);
        assertEquals(first.getId(), detail.order.getId());

        // Without the risk amount the screens open with no risk notice.
        Intent plain = new Intent(check.getIntent());
        plain.removeExtra("shuaDanMoney");
        CheckMainActivity again = (CheckMainActivity) startIntent(plain);
        assertEquals(View.GONE, again.findViewById(R.id.layout_abnormal).getVisibility());
        // The platform tab must still load on its own when the notice is absent.
        assertEquals("174.15", text(platform(again).getView(), R.id.tv_left));
    }

    @Test
    public void subsidyListsPageToTheEndAndTheRiskMonthPickerFilters() {
        CheckMainActivity check = openCheck();
        PlatformSubsidyFragment platform = platform(check);
        assertTrue(platform.smartrefresh.autoLoadMore());
        // The second page adds the last 2 rows. The request carries reductionType 6 and page 2,
        // and a third load is refused.
        passUntil(() -> platform.subsidyList.size() == 12);
        assertTrue(lastBody("chargeReduction/getPage").contains("\"reductionType\":6,\"pageNumber\":2"));
        assertFalse(platform.smartrefresh.autoLoadMore());

        check.bottomBar.tabContainer.getChildAt(2).performClick();
        DeviceSubsidyFragment hardware = (DeviceSubsidyFragment) check.fragments.get(2);
        // Bottom tab 2 is the hardware subsidy, queried with reductionType 7 and showing 3 rows.
        passUntil(() -> hardware.subsidyList.size() == 3);
        assertTrue(server.requests("getPage").stream().anyMatch(r -> r.body.startsWith("{\"reductionType\":7,\"pageNumber\":1")));

        // The home page's risk link lists every month; the picker narrows it to one.
        check.bottomBar.tabContainer.getChildAt(0).performClick();
        click(check, R.id.tv_abnormalMore);
        RiskOrderListActivity risk = (RiskOrderListActivity) next(check);
        long all = server.orders(1001).stream().filter(o -> o.alarm).count();
        passUntil(() -> risk.orders.size() == all);
        // The unfiltered list is requested without any startTime.
        assertFalse(lastBody("selectAlarmByShop").contains("startTime"));
        LocalDate today = LocalDate.now();
        click(risk, R.id.layout_byWeekRight);
        // The year column is offset from 2017 and the month column uses the month number, so index
        // 0 in each column means "all". Index 1 is 2018, as the later checks show.
        OptionsPickerView.current.setSelectOptions(today.getYear() - 2017, today.getMonthValue());
        OptionsPickerView.current.confirm();
        String month = YearMonth.now().toString();
        long inMonth = server.orders(1001).stream().filter(o -> o.alarm && o.tradeTime.startsWith(month)).count();
        passUntil(() -> risk.orders.size() == inMonth);
        assertEquals(month, text(risk.getWindow().getDecorView(), R.id.tv_month));

        // Only one column on "all" is refused; a month without risk orders empties the list.
        click(risk, R.id.layout_byWeekRight);
        OptionsPickerView.current.setSelectOptions(0, 3);
        OptionsPickerView.current.confirm();
        // Picking "all" for the year with a real month is refused with a toast, and the month
        // shown stays as before.
        assertEquals("全部年份和全部月份要一起选择", latestToast());
        assertEquals(month, text(risk.getWindow().getDecorView(), R.id.tv_month));
        click(risk, R.id.layout_byWeekRight);
        OptionsPickerView.current.setSelectOptions(1, 3);
        OptionsPickerView.current.confirm();
        passUntil(risk.orders::isEmpty);
        // Indexes 1 and 3 give March 2018. The risk query sends bare dates with no times.
        assertTrue(lastBody("selectAlarmByShop").startsWith("{\"startTime\":\"2018-03-01\",\"endTime\":\"2018-03-31\""));
        click(risk, R.id.layout_byWeekRight);
        OptionsPickerView.current.setSelectOptions(3, 2);
        OptionsPickerView.current.confirm();
        waitFor(() -> lastBody("selectAlarmByShop").contains("2020-02"));
        // Indexes 3 and 2 give February 2020, which ends on the 29th because 2020 is a leap year.
        assertTrue(lastBody("selectAlarmByShop").startsWith("{\"startTime\":\"2020-02-01\",\"endTime\":\"2020-02-29\""));
    }
}
