/*
 * Runs on a Timer thread, decrementing the refund dialog's countdown and posting each value to the
 * dialog's handler as "N s". It uses what 2 for a tick and what 1 at zero, and at zero it also
 * cancels and clears the dialog's timer and task.
 */
package app.dialog;

import android.os.Message;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {

    public final RefundCodeDialog owner;

    public CountdownTask(RefundCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Decrementing first means a start of 60 posts "59 s" on the first run.
        owner.countdown--;
        Message msg = Message.obtain();
        msg.what = 2;
        if (owner.countdown <= 0) {
            msg.what = 1;
            if (owner.timer != null) {
                owner.timer.cancel();
                owner.timer = null;
            }
            if (owner.timerTask != null) {
                owner.timerTask.cancel();
                owner.timerTask = null;
            }
        }
        msg.obj = owner.countdown + " s";
        owner.handler.sendMessage(msg);
    }
}
