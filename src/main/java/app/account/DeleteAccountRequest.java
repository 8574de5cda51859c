/*
 * Handles the response to the account delete started from an account row. Code 0 shows a toast and
 * broadcasts the two reload actions through the row holder's context. Any other code shows the
 * server's message when present. The returned flag is true only for code 0.
 */
package app.account;

import android.content.Context;
import android.content.Intent;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;

import common.util.ToastUtils;

public class DeleteAccountRequest extends CashierVolleyRequest<ResponseBase> {


    /**
     * Supplies the context used for the broadcasts after the delete succeeds.
     */
    public final AccountAdapter.AccountViewHolder holder;

    public DeleteAccountRequest(AccountAdapter.AccountViewHolder holder, int method, String url, Object jsonRequest, Context context, Boolean showPregressDialog, String message) {
        // Forwards the progress-dialog flag and message to the base request; no request body is
        // sent.
        super(method, url, null, context, showPregressDialog, message);
        this.holder = holder;
    }

    @Override
    public boolean onResponse(ResponseBase response) {
        boolean result = response.getCode() == 0;
        if (result) {
            ToastUtils.showToast("删除成功");
            Intent intent = new Intent("ReloadAccountCountListNoti");
            holder.context.sendBroadcast(intent);
            intent = new Intent("ReloadRoleListNoti");
            holder.context.sendBroadcast(intent);
        } else {

            if (response.getMessage() != null) {
                ToastUtils.showToast(response.getMessage());
            }
        }
        return result;
    }

}
