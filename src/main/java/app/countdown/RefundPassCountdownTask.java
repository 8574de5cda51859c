/*
 * Drives the refund-password screen's countdown on the Timer thread. Each run decrements
 * countdownSeconds and posts its text, for example "29 s", through the activity's handler. The
 * message has what 2 while time remains. When the count reaches zero or less, what becomes 1, and
 * both timer and timerTask are cancelled and nulled.
 */
package app.countdown;

import android.os.Message;

import com.bravenex.cashier.uii.Setting.RefundPassChangeActivity;

public class RefundPassCountdownTask extends java.util.TimerTask{

    public final RefundPassChangeActivity activity;

    public RefundPassCountdownTask (RefundPassChangeActivity context){
        activity = context;
    }

    @Override
    public void run(){
        activity.countdownSeconds--;
        Message msg = Message.obtain();
        msg.what = 2;
        // The check is <= 0, so a counter that starts at zero or below stops on the first run.
        if(activity.countdownSeconds <= 0) {
            msg.what = 1;
            if(activity.timer != null){
                activity.timer.cancel();
                activity.timer = null;
            }
            if(activity.timerTask != null){
                activity.timerTask.cancel();
                activity.timerTask = null;
            }
        }
        msg.obj = activity.countdownSeconds + " s";
        activity.handler.sendMessage(msg);
    }
}
