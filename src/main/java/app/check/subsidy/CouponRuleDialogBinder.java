/*
 * Dialog binder that fills the dialog's tv_msg with a fixed two-line explanation of how commission
 * is charged per coupon type, and closes the dialog when iv_ok is tapped.
 */
package app.check.subsidy;

import com.kongzue.dialog.v3.CustomDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Check.CheckDealDetailActivity;

public class CouponRuleDialogBinder implements CustomDialog.OnBindView {
    /**
     * The activity is accepted but not stored; the binder depends only on the view passed to
     * onBind.
     */
    public CouponRuleDialogBinder(CheckDealDetailActivity activity) {
    }

    @Override
    public void onBind(final CustomDialog dialog, View view) {
        ImageView ok = (ImageView) view.findViewById(R.id.iv_ok);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        String tempStr = "爆品券/代金券/免费券：按订单消费金额（券销售额+用户实付金额）总和抽取相应比例的佣金\n" +
                "套餐券：按套餐核销额抽取相应比例的佣金";
        tv_msg.setText(tempStr);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.doDismiss();
            }
        });
    }
}
