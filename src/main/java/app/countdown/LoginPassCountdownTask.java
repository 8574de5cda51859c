/*
 * Counts down the login-password screen's code timer once per run, on the Timer's background
 * thread. Each run decrements countdownSeconds and sends a message to codeHandler, whose obj is
 * the remaining seconds text. The message has what 2 while time remains and what 1 at zero or
 * below. On that final tick it cancels the timer and task and clears both fields.
 */
package app.countdown;

import android.os.Message;

import com.bravenex.cashier.uii.Setting.LoginPassChangeActivity;

public class LoginPassCountdownTask extends java.util.TimerTask{

    public final LoginPassChangeActivity activity;

    public LoginPassCountdownTask (LoginPassChangeActivity context){
        activity = context;
    }

    @Override
    public void run(){
        // The activity owns the counter, and this task only changes it.
        activity.countdownSeconds--;
        Message msg = Message.obtain();
        msg.what = 2;
        // For example, with countdownSeconds at 1, this run decrements it to 0, sets what to 1,
        // and sends "0 s".
        if(activity.countdownSeconds <= 0) {
            msg.what = 1;
            // The fields are nulled, so a new timer can be created later without leaving the old
            // one running.
            if(activity.codeTimer != null){
                activity.codeTimer.cancel();
                activity.codeTimer = null;
            }
            if(activity.codeTimerTask != null){
                activity.codeTimerTask.cancel();
                activity.codeTimerTask = null;
            }
        }
        msg.obj = activity.countdownSeconds + " s";
        // The message is sent through the activity's handler, so it is delivered on that handler's
        // own thread, not on this timer thread.
        activity.codeHandler.sendMessage(msg);
    }
}
