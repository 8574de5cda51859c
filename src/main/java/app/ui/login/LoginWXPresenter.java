/*
 * Error dialog callback that only keeps a reference to the WeChat login activity it was created
 * with.
 */
package app.ui.login;

import com.bravenex.cashier.A_UtilsView.WechatErrorDailog;
import com.bravenex.cashier.uii.login.LoginWXActivity;

/**
 * 错误对话框回调，持有登录页
 */
public class LoginWXPresenter implements WechatErrorDailog.DialogCallback {
    public final LoginWXActivity activity;
    public LoginWXPresenter(LoginWXActivity activity) {
        this.activity = activity;
    }
}
