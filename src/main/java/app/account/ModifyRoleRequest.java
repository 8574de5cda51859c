/*
 * Handles the role-modify response. Code 0 shows a toast, broadcasts the account-count and
 * role-list reload actions, and closes the role screen. Any other code toasts the server's message
 * when there is one and keeps the screen open. The returned flag is true only for code 0.
 */
package app.account;

import android.content.Intent;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.uii.Setting.AccountManage.AddRoleActivity;

import common.util.ToastUtils;

public class ModifyRoleRequest extends CashierVolleyRequest<ResponseBase> {

    public final AddRoleActivity activity;

    public ModifyRoleRequest(AddRoleActivity activity, int method, String url, Object jsonRequest){
        super(method,url,jsonRequest);
        this.activity = activity;

    }
    @Override
    public boolean onResponse(ResponseBase response) {
        boolean result = response.getCode() == 0;
        if (result) {
            ToastUtils.showToast("修改成功");
            Intent intent = new Intent("ReloadAccountCountListNoti");
            this.activity.sendBroadcast(intent);
            intent = new Intent("ReloadRoleListNoti");
            this.activity.sendBroadcast(intent);
            activity.finish();
        } else {
            if (response.getMessage() != null) {
                ToastUtils.showToast(response.getMessage());
            }
        }
        return result;
    }
}
