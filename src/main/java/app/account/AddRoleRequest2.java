/*
 * Handles the add-role response. Code 0 shows a toast, broadcasts the account-count and role-list
 * reload actions, and closes the add-role screen. Any other code shows the server's message if
 * there is one and leaves the screen open.
 */
package app.account;

import android.content.Intent;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.uii.Setting.AccountManage.AddRoleActivity;

import common.util.ToastUtils;

public class AddRoleRequest2 extends CashierVolleyRequest<ResponseBase> {

    public final AddRoleActivity activity;

    public AddRoleRequest2(AddRoleActivity activity, int method, String url, Object jsonRequest){
        super(method,url,jsonRequest);
        this.activity = activity;

    }
    @Override
    public boolean onResponse(ResponseBase response) {
        boolean result = response.getCode() == 0;
        if (result) {
            ToastUtils.showToast("添加成功");
            // The broadcasts go out before finish(), so receivers are notified even though this
            // screen is closing.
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
