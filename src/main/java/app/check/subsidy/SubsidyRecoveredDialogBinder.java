/*
 * Dialog binder that sets the title to 已补贴实收额 and fills tv_msg with a fixed explanation of the
 * zero-fee rule and how the subsidised amount is summed. It dismisses the dialog when the
 * iv_ok_title image is tapped.
 */
package app.check.subsidy;

import com.kongzue.dialog.v3.CustomDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Check.DeviceSubsidyFragment;

public class SubsidyRecoveredDialogBinder implements CustomDialog.OnBindView {
    /**
     * The fragment argument is not kept. onBind uses only the dialog and the inflated view, which
     * must contain iv_ok_title, tv_msg and tv_msg_title.
     */
    public SubsidyRecoveredDialogBinder(DeviceSubsidyFragment fragment) {
    }

    @Override
    public void onBind(final CustomDialog dialog, View view) {
        ImageView ok = (ImageView) view.findViewById(R.id.iv_ok_title);
        TextView tv_msg = (TextView)view.findViewById(R.id.tv_msg);
        TextView tv_msg_title = (TextView)view.findViewById(R.id.tv_msg_title);
        tv_msg_title.setText("已补贴实收额");
        String tempStr = "仅支付方式为微信或支付宝的实收金额可享受0费率，该数值达到20万后将不再享受0费率\n\n" +
                "已补贴实收额=已返还费率的微信实收金额+支付宝实收金额\n";
        tv_msg.setText(tempStr);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.doDismiss();

            }
        });
    }
}
