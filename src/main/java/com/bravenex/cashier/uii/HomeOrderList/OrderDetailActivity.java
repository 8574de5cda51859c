package com.bravenex.cashier.uii.HomeOrderList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.android.volley.Request;
import com.bravenex.cashier.R;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.data.model.Order;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.intentparam.InParam;
import com.bravenex.cashier.http.response.ShopTradeDetailResponse;
import com.bravenex.cashier.uii.Refund.RefundActivity;
import com.kongzue.dialog.v3.CustomDialog;

import org.parceler.Parcels;

import app.home.CommissionHintBinder;
import app.home.DiscountHintBinder;
import app.home.FeeHintBinder;
import app.home.RefundCheckClickListener;
import f.l.ui.base.BaseActivity;

/**
 * One order's details, opened with the Parcels-wrapped "ORDER" extra. The order is fetched again
 * from the server, and again after a refund ("Order_detail_reFresh").
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    public Order order;

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadOrder();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initViews() {
        setText(R.id.tv_main_title, "订单详情");
        // The extra is required: showOrder and loadOrder both use order right away.
        order = Parcels.unwrap(getIntent().getParcelableExtra("ORDER"));
        findViewById(R.id.tv_left_title).setOnClickListener(this);
        findViewById(R.id.tv_commission_hint).setOnClickListener(this);
        findViewById(R.id.tv_discount_hint).setOnClickListener(this);
        findViewById(R.id.tv_fee_hint).setOnClickListener(this);
        findViewById(R.id.bt_refund).setOnClickListener(new RefundCheckClickListener(this));
        // The passed order shows at once, and the server's copy replaces it when it arrives.
        showOrder();
        // This is registered before the first load and unregistered in onDestroy, so a refund
        // broadcast reloads only a live screen.
        registerReceiver(refreshReceiver, new IntentFilter("Order_detail_reFresh"));
        loadOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    public void loadOrder() {
        CashierVolleyRequest<ShopTradeDetailResponse> request = new CashierVolleyRequest<ShopTradeDetailResponse>(
                Request.Method.GET, UriUtils.getShopTradeDetaillUrl(order.getId()), null) {
            @Override
            public boolean onResponse(ShopTradeDetailResponse response) {
                // A nonzero code or a missing entry keeps the order already shown.
                if (response.getCode() != 0 || response.getEntry() == null) {
                    return false;
                }
                order = response.getEntry();
                showOrder();
                return true;
            }
        };
        // Caching is off, so a reload after a refund fetches the new status instead of a cached
        // reply.
        request.setShouldCache(false);
        request.send();
    }

    public void showOrder() {
        setText(R.id.tv_order_fee, order.getOrderFee());
        setText(R.id.tv_status, order.getRefundStatus());
        setText(R.id.tv_pay_type, order.getPayTypeName());
        setText(R.id.tv_trade_time, order.getTradeTime());
        setText(R.id.tv_trade_no, order.getTradeNo());
        setText(R.id.tv_nickname, order.getNickname());
        setText(R.id.tv_income_fee, order.getIncomeFee());
        setText(R.id.tv_shop_reduction_fee, order.getShopReductionFee());
        // A null rate shows blank rather than "null%".
        setText(R.id.tv_commission_rate, order.getCommissionRate() == null ? "" : order.getCommissionRate() + "%");
        // Status 7 hides the refund button; every other status shows it.
        findViewById(R.id.bt_refund).setVisibility(order.getStatus() == 7 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_title:
                finish();
                break;
            case R.id.tv_commission_hint:
                CustomDialog.build(this, R.layout.layout_custom_dialog, new CommissionHintBinder(this)).show();
                break;
            case R.id.tv_discount_hint:
                CustomDialog.build(this, R.layout.layout_custom_dialog, new DiscountHintBinder(this)).show();
                break;
            case R.id.tv_fee_hint:
                CustomDialog.build(this, R.layout.layout_custom_dialog, new FeeHintBinder(this)).show();
                break;
        }
    }

    /** The server said the order can be refunded: the refund screen takes it. */
    public static void openRefund(OrderDetailActivity activity) {
        // Takes the trade number, id and fee of the order last shown, which may be the server's
        // refreshed copy.
        InParam.refundParam refundParam = new InParam.refundParam();
        refundParam.setTradeID(activity.order.getTradeNo());
        refundParam.setOrderID(activity.order.getId());
        refundParam.setOrderFee(activity.order.getOrderFee());
        Intent intent = new Intent(activity, RefundActivity.class);
        intent.putExtra("order", refundParam);
        activity.startActivity(intent);
    }
}
