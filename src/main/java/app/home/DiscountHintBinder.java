/*
 * Fills a hint dialog with the whole-order discount formula, merchant receivable divided by order
 * amount, and closes the dialog when the OK image is tapped.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.HomeOrderList.OrderDetailActivity;

import com.kongzue.dialog.v3.CustomDialog;

public class DiscountHintBinder implements CustomDialog.OnBindView {
    /**
     * The activity argument is not kept, since the text does not depend on any order.
     */
    public DiscountHintBinder(final OrderDetailActivity orderDetailActivity) {
    }

    @Override
    public void onBind(final CustomDialog customDialog, View view) {
        ImageView ivOk = view.findViewById(R.id.iv_ok);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        tvMsg.setText("整单折扣=商家应收金额/订单金额");
        ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.doDismiss();
            }
        });
    }
}
