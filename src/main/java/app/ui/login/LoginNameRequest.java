/*
 * Login request for the WeChat login activity. A zero response code hands the response to
 * handleLoginSuccess and returns true; any other code shows the server message as a toast and
 * returns false.
 */
package app.ui.login;

import android.content.Context;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.response.LoginNameResponse;
import com.bravenex.cashier.uii.login.LoginWXActivity;

import common.util.ToastUtils;

/**
 * 登录请求，成功后完成登录
 */
public class LoginNameRequest extends CashierVolleyRequest<LoginNameResponse> {

    public final LoginWXActivity activity;

    public LoginNameRequest(LoginWXActivity activity, int method, String url, Object params,
                            Context context, Boolean showDialog, String dialogMsg) {
        super(method, url, null, context, showDialog, null);
        this.activity = activity;
    }

    @Override
    public boolean onResponse(LoginNameResponse loginNameResponse) {
        int code = loginNameResponse.getCode();
        boolean isSuccessful = true;
        switch (code) {
            case 0:
                //处理登录成功工作
                LoginWXActivity.handleLoginSuccess(activity, loginNameResponse);
                break;
            default:
                isSuccessful = false;
                ToastUtils.showToast(loginNameResponse.getMessage());
                break;
        }
        return isSuccessful;
    }

}
