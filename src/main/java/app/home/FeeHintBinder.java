/*
 * Fills a hint dialog with the payment fee formula, merchant receivable minus commission times the
 * contracted rate, and closes the dialog when the OK image is tapped.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.HomeOrderList.OrderDetailActivity;

import com.kongzue.dialog.v3.CustomDialog;

public class FeeHintBinder implements CustomDialog.OnBindView {
    /**
     * The activity argument is not kept, since the text is fixed.
     */
    public FeeHintBinder(final OrderDetailActivity orderDetailActivity) {
    }

    @Override
    public void onBind(final CustomDialog customDialog, View view) {
        ImageView ivOk = view.findViewById(R.id.iv_ok);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        tvMsg.setText("支付手续费 =（商家应收金额-佣金费用）* 签约费率");
        ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.doDismiss();
            }
        });
    }
}
