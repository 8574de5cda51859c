/*
 * Tests the home page: MainActivity with TransactionFragment as its first fragment. It covers
 * today's orders and totals, pull-up paging and the refresh broadcast, row reuse in the order
 * list, menu permissions by role, the shop switch through the title picker, and the one-time
 * risk-shop notice. home waits until the fragment's adapter has rows before a test reads it.
 * switchTo clears the request log, picks a shop and waits for that shop's campaign check. Dialogs
 * are found through ShadowDialog, which is reset so an earlier notice is not taken for a new one.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bravenex.cashier.data.model.Order;
import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.fragment.TransactionFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.IntStream;

import app.cashier.core.AppPreferences;
import app.cashier.marketing.SwipeRefreshListener;

/** Jobs 4 and 5: the home page, its permissions and paging, and switching the shop. */
public class HomeTest extends CashierTestBase {

    public TransactionFragment home(MainActivity main) {
        // The fragment at index 0 is cast to TransactionFragment.
        TransactionFragment fragment = (TransactionFragment) main.fragments[0];
        waitFor(() -> fragment.adapter != null && fragment.adapter.getItemCount() > 0);
        return fragment;
    }

    @Test
    public void homeShowsTodaysOrdersAndTotalsWithPaging() {
        loginAs("boss01");
        MainActivity main = start(MainActivity.class);
        TransactionFragment fragment = home(main);
        View page = main.getWindow().getDecorView();
        assertEquals(15, fragment.adapter.getItemCount());
        assertEquals("1176.60", text(page, R.id.tv_totalFee));
        assertEquals("16", text(page, R.id.tv_order_amount));
        // The average is 1176.60 over 16 orders, which is 73.5375 and shows as 73.54.
        assertEquals("73.54", text(page, R.id.tv_averagePrice));
        assertEquals("2", text(page, R.id.tv_refundCount));
        assertEquals("61.90", text(page, R.id.tv_refundFee));
        assertTrue(allText(page).contains("已全额退款"));

        // Pulling up loads page 2; at the end there is no further page.
        new SwipeRefreshListener(fragment).onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        // Page two adds 3 rows, 15 + 3 = 18, so it is short and ends the list.
        waitFor(() -> fragment.adapter.getItemCount() == 18);
        server.clearRequestLog();
        // Once the last page is in, pulling again gives a toast and sends no list request.
        new SwipeRefreshListener(fragment).onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals("没有更多了", latestToast());
        assertTrue(server.requests("shopTrade/list").isEmpty());

        // The refresh broadcast (flag 1) reloads the first page.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TransactionFragment.refreshAction).putExtra("flag", 1));
        waitFor(() -> !server.requests("shopTrade/list").isEmpty());
        settle();
        assertEquals(15, fragment.adapter.getItemCount());
    }

    @Test
    public void leavingTheHomePageBeforeItsAnswersComeIsQuiet() {
        loginAs("boss01");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TransactionFragment fragment = home(controller.get());
        server.clearRequestLog();
        // Both requests go out and the page is destroyed before their answers. The test passes if
        // the late answers arrive after destroy without throwing.
        fragment.loadTradeList(1);
        fragment.loadCampaignStatus();
        controller.pause().stop().destroy();
        // Waits until both requests have reached the server, so their answers come after the
        // destroy.
        waitFor(() -> server.requests("shopTrade/list").size() + server.requests("isJoinCampaign").size() == 2);
        settle();
    }

    @Test
    public void aReusedRowShowsOnlyWhatItsOwnOrderHas() {
        // Marking order 500016 frozen before login makes the first load show it that way.
        server.order(500016).posFrozenStatus = 1;
        loginAs("boss01");
        TransactionFragment fragment = home(start(MainActivity.class));
        // Scrolling reuses one row for a frozen WeChat order, a card order, then a WeChat
        // member order with a shop discount.
        List<Order> orders = OrderFilterTest.rows(fragment.orderList);
        View row = fragment.orderList.getChildAt(0);
        for (int id : new int[]{500016, 500005, 500008}) {
            // Each id is turned into its adapter position, and the same row view is bound three
            // times. The checks below therefore see order 500008 and catch anything kept from the
            // frozen order and the card order.
            AccountTest.rebind(fragment.orderList, row, IntStream.range(0, orders.size()).filter(i -> orders.get(i).getId() == id).findFirst().getAsInt());
        }
        assertEquals(View.GONE, row.findViewById(R.id.tv_refund_tab).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_new_member_flag).getVisibility());
        assertTrue(text(row, R.id.tv_pay_info).contains("商户优惠 ¥ 20.00"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_pay_info).getVisibility());
        assertFalse(row.findViewById(R.id.iv_item_platform_type).willNotDraw());
    }

    @Test
    public void menuPermissionsHideWhatTheRoleLacks() {
        loginAs("cashier01");
        MainActivity main = start(MainActivity.class);
        home(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_to_reciept).getVisibility());
        // cashier01 has the receipt menu but not the check menu.
        assertEquals(View.GONE, main.findViewById(R.id.tv_to_check).getVisibility());
        // The settings screens read the hidden flags stored here.
        assertTrue(prefs().getBoolean(AppPreferences.KEY_MENU_REFUND_PWD));
        assertTrue(prefs().getBoolean(AppPreferences.KEY_MENU_BIND));
        assertTrue(prefs().getBoolean(AppPreferences.KEY_MENU_ZERO_CONFIG));
        assertFalse(prefs().getBoolean(AppPreferences.KEY_MENU_RECEIPT));
        // The menu path joins the API root with a single slash.
        assertTrue(server.requests("getRoleMenuList").get(0).path.endsWith("/app-api-boss/vip/bossAccount/app/getRoleMenuList?accountId="
                + server.accountByLoginName("cashier01").id));
    }

    @Test
    public void switchingTheShopReloadsTheHomePageForIt() {
        loginAs("boss01");
        MainActivity main = start(MainActivity.class);
        home(main);
        // Index 1 in the picker is shop 1002. Switching also changes the stored login name to
        // boss02.
        switchTo(main, 1, 1002);
        assertEquals("boss02", prefs().getLoginName());
        waitFor(() -> "鲜果时光(解放路店)".equals(text(main.getWindow().getDecorView(), R.id.tv_main_title)));
        waitFor(() -> server.requests("shopTrade/list").stream().anyMatch(r -> r.body.contains("\"shopId\":1002")));
        // The new shop gets the checks of a first load: 1002 is a risk shop, told once.
        waitFor(() -> riskNotice() != null);
        riskNotice().dismiss();
        // Reset so that the switches below can only find dialogs shown after this point.
        ShadowDialog.reset();
        switchTo(main, 0, 1001);
        switchTo(main, 1, 1002);
        // Leaving 1002 and returning must not bring the notice again.
        assertEquals(null, riskNotice());
    }

    /**
     * Returns the first shown dialog whose text contains the risk wording, or null.
     */
    public Dialog riskNotice() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> allText(d.getWindow().getDecorView()).contains("异常商户")).findFirst().orElse(null);
    }

    public void switchTo(MainActivity main, int index, int shopId) {
        server.clearRequestLog();
        click(main, R.id.tv_main_title);
        OptionsPickerView.current.setSelectOptions(index);
        OptionsPickerView.current.confirm();
        // The request is matched with the shopId query included, so it is the campaign check of
        // the new shop.
        waitFor(() -> prefs().getShopId() == shopId && !server.requests("isJoinCampaign?shopId=" + shopId).isEmpty());
        settle();
    }

    @Test
    public void riskShopSeesTheNoticeOnce() {
        // boss02 logs into shop 1002, the risk shop, so the notice shows on the first load.
        loginAs("boss02");
        MainActivity main = start(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(allText(notice.getWindow().getDecorView()).contains("异常商户"));
        notice.dismiss();
        main.finish();

        ShadowDialog.reset();
        // A new MainActivity must not repeat the notice, so the once-only rule holds beyond a
        // single activity instance.
        start(MainActivity.class);
        settle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
