/*
 * Robolectric tests walk from a home-list row to the order's detail and on to its refund screen.
 * They cover refunding by refund password and by SMS code, the refusal of a wrong password or
 * code, and a card order that must be refunded on the POS. openDetail keeps the home screen's
 * controller so the first test can resume it and see the refunded status in the list. Each outcome
 * is checked on the test server's order status: 1 while untouched, 7 once refunded.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.HomeOrderList.OrderDetailActivity;
import com.bravenex.cashier.uii.Refund.RefundActivity;
import com.kongzue.dialog.v3.CustomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 8: an order's detail from the home list, and its refund by password or SMS code. */
public class OrderRefundTest extends CashierTestBase {

    /**
     * Kept so a test can resume the home screen after leaving the detail.
     */
    public ActivityController<MainActivity> home;

    /** Opens the home page and the detail of the order with this id from its row. */
    public OrderDetailActivity openDetail(String loginName, int orderId) {
        loginAs(loginName);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = home.get().findViewById(R.id.rcv_order_list);
        waitFor(() -> list.getAdapter() != null);
        int row = 0;
        // Walks the loaded rows until the id matches; the order must be among them, or get()
        // throws past the end.
        while (OrderFilterTest.rows(list).get(row).getId() != orderId) {
            row++;
        }
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Paused as when the detail covers it; the first test's resume later undoes this.
        home.pause();
        OrderDetailActivity detail = (OrderDetailActivity) next(home.get());
        // The detail asks the server for the order; settle then lets the answer fill the page.
        waitFor(() -> !server.requests("shopTrade/detail").isEmpty());
        settle();
        return detail;
    }

    public RefundActivity openRefund(OrderDetailActivity detail) {
        click(detail, R.id.bt_refund);
        // The refund screen is started some time after the tap, not at once, so the test waits for
        // it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return (RefundActivity) next(detail);
    }

    @Test
    public void refundByPasswordFromTheHomeList() {
        OrderDetailActivity detail = openDetail("boss01", 500011);
        View page = detail.getWindow().getDecorView();
        assertEquals("88.80", text(page, R.id.tv_order_fee));
        assertEquals("交易成功", text(page, R.id.tv_status));
        click(detail, R.id.tv_commission_hint);
        assertTrue(allText(CustomDialog.current.getCustomView()).contains("佣金"));

        RefundActivity refund = openRefund(detail);
        // The refund amount starts at the full order fee.
        assertEquals("88.80", text(refund.getWindow().getDecorView(), R.id.et_refund_count));
        // 666888 is shop 1001's refund password on the test server.
        type(refund, R.id.et_refund_pass, "666888");
        click(refund, R.id.bt_confirm);
        waitFor(() -> "已提交退款申请".equals(latestToast()));
        assertEquals(7, server.order(500011).status);
        // The refund screen closes a second after its success toast, so the main looper is run on
        // by one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(refund.isFinishing());
        waitFor(() -> "已全额退款".equals(text(page, R.id.tv_status)));
        assertEquals(View.GONE, detail.findViewById(R.id.bt_refund).getVisibility());

        detail.finish();
        // Resuming the home screen lets its list show the refunded status.
        home.resume();
        RecyclerView list = home.get().findViewById(R.id.rcv_order_list);
        waitFor(() -> OrderFilterTest.rows(list).stream().anyMatch(o -> o.getId() == 500011 && o.getStatus() == 7));
    }

    @Test
    public void aCardOrderIsRefundedOnThePos() {
        OrderDetailActivity detail = openDetail("boss01", 500005);
        click(detail, R.id.bt_refund);
        assertTrue(allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请在POS机上操作退款"));
        settle();
        // No refund check request was made, and the order stays at status 1.
        assertTrue(server.requests("checkRefundTrade").isEmpty());
        assertEquals(1, server.order(500005).status);
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() {
        RefundActivity refund = openRefund(openDetail("manager01", 500010));
        // The SMS-code way is offered to account types 1 and 4 only.
        assertEquals(View.INVISIBLE, refund.findViewById(R.id.tv_change_login).getVisibility());
        // 123456 is not the shop's refund password, so the server refuses and its message becomes
        // the toast.
        type(refund, R.id.et_refund_pass, "123456");
        click(refund, R.id.bt_confirm);
        waitFor(() -> "退款密码错误".equals(latestToast()));
        assertFalse(refund.isFinishing());
        assertEquals(1, server.order(500010).status);
    }

    @Test
    public void refundBySmsCodeRefusesAWrongCode() {
        RefundActivity refund = openRefund(openDetail("boss01", 500006));
        assertEquals(View.VISIBLE, refund.findViewById(R.id.tv_change_login).getVisibility());
        click(refund, R.id.tv_change_login);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13800000001", text(dialog.getWindow().getDecorView(), R.id.et_refund_phone));
        dialog.findViewById(R.id.tv_refund_codeBtn).performClick();
        // The server keeps the last code sent to each mobile, which the test reads back.
        waitFor(() -> server.lastSmsCode("13800000001") != null);
        String code = server.lastSmsCode("13800000001");

        ((EditText) dialog.findViewById(R.id.et_refund_code)).setText(code.equals("000000") ? "111111" : "000000");
        dialog.findViewById(R.id.tv_refund_confirmBtn).performClick();
        // A wrong code shows the error inside the dialog and leaves the order untouched.
        waitFor(() -> dialog.findViewById(R.id.tv_refund_codeError).getVisibility() == View.VISIBLE);
        assertEquals(1, server.order(500006).status);

        ((EditText) dialog.findViewById(R.id.et_refund_code)).setText(code);
        dialog.findViewById(R.id.tv_refund_confirmBtn).performClick();
        waitFor(() -> "已提交退款申请".equals(latestToast()));
        assertFalse(dialog.isShowing());
        assertEquals(7, server.order(500006).status);
    }
}
