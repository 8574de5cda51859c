/*
 * Reacts to the server's reply to a role deletion sent from a role-list row. A nonzero code shows
 * the server's message, if there is one, as a toast. Code 0 shows a success toast and sends two
 * reload broadcasts through the row's context.
 */
package app.account;

import android.content.Context;
import android.content.Intent;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;

import common.util.ToastUtils;

public class DeleteRoleRequest extends CashierVolleyRequest<ResponseBase> {
    /**
     * The row that asked for the deletion; only its context is used here, as the sender of both
     * broadcasts.
     */
    public final RoleListAdapter.RoleViewHolder holder;

    public DeleteRoleRequest(RoleListAdapter.RoleViewHolder holder , int method , String url , Object requestJson , Context context , Boolean showProgress , String msg) {
        super(method , url , null , context , showProgress , msg);
        this.holder = holder;
    }

    @Override
    public boolean onResponse(ResponseBase response) {
        // Returns true only when the code is 0; every error reply falls through to false.
        if (0 != response.getCode()) {
            if (null != response.getMessage()) {
                ToastUtils.showToast(response.getMessage());
            }
        } else {
            ToastUtils.showToast("删除成功");
            Intent intent = new Intent("ReloadAccountCountListNoti");
            holder.context.sendBroadcast(intent);
            Intent intent2 = new Intent("ReloadRoleListNoti");
            holder.context.sendBroadcast(intent2);
            return true;
        }
        return false;
    }
}
