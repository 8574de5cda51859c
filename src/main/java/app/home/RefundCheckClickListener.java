/*
 * Handles the refund button on the order detail screen. Bank-card POS orders get a notice to carry
 * out the refund on the POS terminal. Other orders ask the server whether a refund is allowed
 * through CheckRefundRequest, which opens the refund screen when it is.
 */
package app.home;

import android.view.View;

import com.android.volley.Request;
import com.bravenex.cashier.A_UtilsView.NetworkTipsDialog;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.uii.HomeOrderList.OrderDetailActivity;

public class RefundCheckClickListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public RefundCheckClickListener(final OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.order.isCardPay()) {
            new NetworkTipsDialog(activity, "使用POS机银联刷卡的订单，请在POS机上操作退款", "我知道了").show();
        } else {
            CheckRefundRequest refundRequest = new CheckRefundRequest(activity, Request.Method.GET, UriUtils.getCheckCanRefundUrl(activity.order.getId()), null, activity, true, "请求中");
            // Caching is off so each tap asks the server again.
            refundRequest.setShouldCache(false);
            refundRequest.send();
        }
    }
}
