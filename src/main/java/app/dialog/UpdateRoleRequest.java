package app.dialog;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;

import common.util.ToastUtils;


/**
 * Sends the account rename and role change. Success closes the owning dialog.
 */
public class UpdateRoleRequest extends CashierVolleyRequest<ResponseBase> {
    public UpdateRoleRequest(ModifyAccountDialog dialog, int method, String url, Object body) {
        super(method, url, body);
        this.dialog = dialog;
    }

    public final ModifyAccountDialog dialog;

    /**
     * On success, the dialog's listener is told true, and then
     * the dialog is dismissed. On failure the dialog stays open so the user can retry.
     */
    @Override
    public boolean onResponse(ResponseBase response) {

        if (response.getCode() != 0) {
            if (response.getMessage() != null) {
                ToastUtils.showToast(response.getMessage());
            }
            return false;
        }

        ToastUtils.showToast("修改成功");

        dialog.listener.onResult(true);
        dialog.dismiss();
        return true;
    }
}
