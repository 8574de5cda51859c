/*
 * Fills a custom dialog with a fixed title and a built-in text that explains five rounding modes,
 * each with sample amounts such as 5.26 yuan becoming 5 yuan. Tapping the title's OK image
 * dismisses the dialog.
 */
package app.ui.reciept;

import com.kongzue.dialog.v3.CustomDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Setting.RecieptSetting.RecieptSettingActivity;

public class ReceiptRuleDialogCallback implements CustomDialog.OnBindView {

    /**
     * The activity argument is not kept, so the callback holds no reference to it.
     */
    public ReceiptRuleDialogCallback(RecieptSettingActivity activity) {
    }

    @Override
    public void onBind(CustomDialog customDialog, View view) {
        TextView tvMsgTitle = view.findViewById(R.id.tv_msg_title);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        ImageView iv_ok_title = view.findViewById(R.id.iv_ok_title);
        tvMsgTitle.setText("抹零规则");
        // The rule text is a literal rather than a string resource, so changing the wording means
        // editing this line.
        tvMsg.setText("不自动抹零：\n正常收款，不做抹零处理；\n\n往下抹零到元：\n如果打折后金额为5.26元，自动抹零到5元；\n\n四舍五入到元：\n如果打折后金额为5.26元，自动抹零到5元；\n如果打折后金额为5.52元，自动抹零到6元；\n\n往下抹零到角：\n如果打折后金额为5.21元，自动抹零到5.2元；\n\n四舍五入到角：\n如果打折后金额为5.21元，自动抹零到5.2元；\n如果打折后金额为5.27元，自动抹零到5.3元；\n");
        iv_ok_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the dialog captured from onBind, so the tap closes this dialog instance.
                customDialog.doDismiss();
            }
        });
    }
}
