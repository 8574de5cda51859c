/*
 * Binds a fixed help dialog for PlatformSubsidyFragment that explains the subsidy-eligible amount.
 * It sets a title and a message, and the close icon dismisses the dialog. Every instance shows the
 * same text.
 */
package app.check.subsidy;

import com.kongzue.dialog.v3.CustomDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Check.PlatformSubsidyFragment;

public class SubsidyTipBinder implements CustomDialog.OnBindView {
    public SubsidyTipBinder(PlatformSubsidyFragment fragment) {
    }

    @Override
    public void onBind(final CustomDialog dialog, View view) {
        TextView tv_msg_title = (TextView) view.findViewById(R.id.tv_msg_title);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_ok_title);
          tv_msg_title.setText("可补贴实收额");
          // The message says only WeChat and Alipay receipts count, and their sum is the eligible
          // amount.
          tv_msg.setText("仅支付方式为微信或支付宝的实收金额可参与月补贴;\n\n可补贴实收额=微信实收金额+支付宝实收金额\n");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.doDismiss();
            }
        });
    }
}
