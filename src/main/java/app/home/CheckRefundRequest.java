/*
 * Handles the server's answer to whether an order can be refunded, for the request sent by
 * RefundCheckClickListener. A nonzero code shows the server message, if any, and reports failure.
 * A zero code opens the refund screen for the activity when the entry is true.
 */
package app.home;

import android.content.Context;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.response.ShopTradeDetailResponse;
import com.bravenex.cashier.uii.HomeOrderList.OrderDetailActivity;

import common.util.ToastUtils;

public class CheckRefundRequest extends CashierVolleyRequest<ShopTradeDetailResponse.CheckRefundResponse> {
    public final OrderDetailActivity activity;

    public CheckRefundRequest(OrderDetailActivity activity, int method, String refundUrl, Object body, Context context, Boolean showDialog, String dialogMsg) {
        super(method, refundUrl, null, context, showDialog, dialogMsg);
        this.activity = activity;
    }


    @Override
    public boolean onResponse(ShopTradeDetailResponse.CheckRefundResponse response) {
        if (response.getCode() != 0) {
            if (response.getMessage() != null) {
                ToastUtils.showToast(response.getMessage(), 3);
            }
            return false;
        } else {
            // A zero code with a false entry still returns true, but no screen opens.
            if (response.getEntry() == true) {
                OrderDetailActivity.openRefund(activity);
            }
        }
        return true;

    }
}
