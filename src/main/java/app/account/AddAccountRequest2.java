/*
 * Handles the add-account response. Code 0 shows a success toast and closes the add-account
 * screen. Any other code shows the server's message if one is present. The returned flag is true
 * only for code 0.
 */
package app.account;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.uii.Setting.AccountManage.AddAccountActivity;

import common.util.ToastUtils;

public class AddAccountRequest2 extends CashierVolleyRequest<ResponseBase> {

    public final AddAccountActivity activity;

    public AddAccountRequest2(AddAccountActivity activity, int method, String url, Object jsonRequest){
        super(method,url,jsonRequest);
        this.activity = activity;

    }
    @Override
    public boolean onResponse(ResponseBase response) {
        boolean result = response.getCode() == 0;
        if (result) {
            ToastUtils.showToast("添加成功");
            // On failure the screen stays open, so the user can correct the input.
            activity.finish();
        } else {
            if (response.getMessage() != null) {
                ToastUtils.showToast(response.getMessage());
            }
        }
        return result;
    }
}
