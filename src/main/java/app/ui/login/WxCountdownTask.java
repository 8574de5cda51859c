/*
 * Timer task for the WeChat login SMS countdown, scheduled every second by SendSmsCodeRequest:
 * each run decrements countdownSeconds and posts an "N s" message to smsHandler.
 */
package app.ui.login;

import android.os.Message;

import com.bravenex.cashier.uii.login.LoginWXActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 短信验证码倒计时任务
 */
public class WxCountdownTask extends TimerTask {
    public final LoginWXActivity activity;

    public WxCountdownTask(LoginWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        Message msg = Message.obtain();
        msg.what = 2;
        // At zero or below the message becomes what 1 instead of 2, and both timer and task are
        // cancelled and cleared; for example, 1 second left posts what 1 with "0 s".
        if (activity.countdownSeconds <= 0) {
            msg.what = 1;
            if (activity.smsTimer != null) {
                activity.smsTimer.cancel();
                activity.smsTimer = null;
            }
            if (activity.smsTimerTask != null) {
                activity.smsTimerTask.cancel();
                activity.smsTimerTask = null;
            }
        }
        msg.obj = activity.countdownSeconds + " s";
        activity.smsHandler.sendMessage(msg);
    }
}
