/*
 * Login request for the WeChat login activity. The loading view is hidden on every response; code
 * 0 passes the response to handleLoginSuccess and returns true, while other codes return false and
 * show the server message as a toast when it is not null.
 */
package app.ui.login;

import android.view.View;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.response.LoginNameResponse;
import com.bravenex.cashier.uii.login.LoginWXActivity;

import common.util.ToastUtils;

/**
 * 登录请求，成功后完成登录
 */
public class WxLoginRequest extends CashierVolleyRequest<LoginNameResponse> {


    public final LoginWXActivity activity;

    public WxLoginRequest(LoginWXActivity activity, int method, String url, Object params) {
        super(method, url, params);
        this.activity = activity;
    }

    @Override
    public boolean onResponse(LoginNameResponse loginResponse) {
        //登录结束，取消Loading
        activity.loading.setVisibility(View.GONE);
        int responseCode = loginResponse.getCode();
        String responseMessage = loginResponse.getMessage();
        boolean isSuccessful = true;
        switch (responseCode) {
            case 0:
                // 登录成功处理
                LoginWXActivity.handleLoginSuccess(activity, loginResponse);
                break;
            default:
                isSuccessful = false;
                // A null message shows no toast, but the result is still false.
                if (loginResponse.getMessage() != null) {
                    ToastUtils.showToast(responseMessage);
                }
                break;
        }
        return isSuccessful;
    }

}
