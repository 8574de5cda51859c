/*
 * Request that asks for an SMS code for the WeChat login activity. On code 0 it sets a 60-second
 * countdown, starts a timer running WxCountdownTask, and shows a success toast; otherwise it shows
 * the server message when present and resets the countdown to 0.
 */
package app.ui.login;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.uii.login.LoginWXActivity;

import common.util.ToastUtils;

import java.util.Timer;

/**
 * 发送短信验证码请求
 */
public class SendSmsCodeRequest extends CashierVolleyRequest<ResponseBase> {

    public final LoginWXActivity activity;
    public SendSmsCodeRequest(LoginWXActivity activity, int method, String url, Object params) {
        super(method, url, null);
        this.activity = activity;
    }

    @Override
    public boolean onResponse(final ResponseBase responseBase) {
        int reponseCode = responseBase.getCode();
        String responseMessage = responseBase.getMessage();
        boolean isSuccessful = true;
        switch (reponseCode) {
            case 0:
                // 倒计时定时器初始化
                activity.countdownSeconds = 60;
                activity.smsTimer = new Timer();
                activity.smsTimerTask = new WxCountdownTask(activity);
                // Delay 0 and period 1000 ms, so the first tick runs at once and brings the count
                // from 60 to 59.
                activity.smsTimer.schedule(activity.smsTimerTask, 0, 1000);

                // 提示验证码发送状态
                ToastUtils.showToast("验证码发送成功 ");
                break;
            default:
                isSuccessful = false;
                if (responseBase.getMessage() != null) {
                    ToastUtils.showToast(responseMessage);
                }
                // 重置倒计时
                activity.countdownSeconds = 0;
                break;
        }
        return isSuccessful;
    }


}
