/*
 * Timer task for the login activity's SMS countdown: each run decrements smsCountdown and posts a
 * message with the remaining seconds to the activity's handler.
 */
package app.ui.login;

import android.os.Message;

import com.bravenex.cashier.uii.login.LoginActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录页短信验证码倒计时任务
 */
public class CountdownTask extends TimerTask {

    public final LoginActivity activity;

    public CountdownTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.smsCountdown--;
        Message msg = Message.obtain();
        msg.what = 2;
        // At or below zero the message becomes what 1 instead of 2, and the timer and task are
        // cancelled and cleared, so this is the final tick; for example, a count of 1 posts what 1
        // with "0 s".
        if (activity.smsCountdown <= 0) {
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
        msg.obj = activity.smsCountdown + " s";
        activity.handler.sendMessage(msg);
    }
}
