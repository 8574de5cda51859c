/*
 * Dialog binder that fills tv_msg with the fixed formula for the total received amount and
 * dismisses the dialog when the iv_ok image is tapped.
 */
package app.check.subsidy;

import com.kongzue.dialog.v3.CustomDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Check.CheckDealDetailActivity;

public class TotalAmountDialogBinder implements CustomDialog.OnBindView {
    /**
     * The activity argument is not kept; the view passed to onBind must contain iv_ok and tv_msg.
     */
    public TotalAmountDialogBinder(CheckDealDetailActivity activity) {
    }

    @Override
    public void onBind(final CustomDialog dialog, View view) {
        ImageView ok = (ImageView) view.findViewById(R.id.iv_ok);
        TextView tv_msg = (TextView)view.findViewById(R.id.tv_msg);
        String tempStr = "到账总金额=订单总金额+优惠券销售收入-商家优惠金额-拼团佣金-支付手续费";
       tv_msg.setText(tempStr);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.doDismiss();

            }
        });
    }
}
