/*
 * On a confirm, asks the fragment's presenter to unbind the mobile number at the stored position;
 * a cancel does nothing.
 */
package app.ui.reciept;

import app.dialog.ConfirmDialog;
import com.bravenex.cashier.uii.Setting.RecieptSetting.BindMsgFragment;

public class BindPhoneConfirmCallback implements ConfirmDialog.ConfirmListener {
    public final BindMsgFragment.PhoneActionCallback outer;
    /**
     * Read only at confirm time, so it indexes phones as the list stands then.
     */
    public final int position;

    public BindPhoneConfirmCallback(BindMsgFragment.PhoneActionCallback outer , int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onConfirm(boolean confirm) {
        if (confirm) {
            outer.fragment.presenter.unBindPhones(outer.fragment.phones.get(position).getMobile());
        }
    }
}
