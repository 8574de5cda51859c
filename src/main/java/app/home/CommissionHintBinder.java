/*
 * Fills a hint dialog with the commission rule for the activity's current order and closes the
 * dialog when its OK image is tapped.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.HomeOrderList.OrderDetailActivity;

import com.kongzue.dialog.v3.CustomDialog;

public class CommissionHintBinder implements CustomDialog.OnBindView {
    public final OrderDetailActivity activity;

    public CommissionHintBinder(final OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public void onBind(final CustomDialog customDialog, View view) {
        ImageView ivOk = view.findViewById(R.id.iv_ok);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        // Favor type 6 selects the coupon-package wording, and any other type selects the
        // order-total wording. The rate is appended as-is, so a rate of 5 ends the text with
        // "5%佣金".
        tvMsg.setText((activity.order.getFavorType() == 6 ? "按套餐券售价抽取" : "按订单消费金额（券销售额+用户实付金额）总和抽取") + activity.order.getCommissionRate() + "%佣金");
        ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.doDismiss();
            }
        });
    }
}
