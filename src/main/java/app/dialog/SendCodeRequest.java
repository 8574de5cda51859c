/*
 * Sends the SMS code request for RefundCodeDialog and sets that dialog's countdown state from the
 * outcome.
 */
package app.dialog;

import android.content.Context;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;

import common.util.ToastUtils;

import java.util.Timer;

/**
 * Requests an SMS code. Success starts a 60-second countdown on the owning dialog. The body argument
 * is ignored.
 */
public class SendCodeRequest extends CashierVolleyRequest<ResponseBase> {

    public final RefundCodeDialog owner;

    public SendCodeRequest(RefundCodeDialog owner, int method, String url, Object body, Context context, Boolean showDialog, String message) {
        super(method, url,null,context,showDialog,message);
        this.owner = owner;
    }

    @Override
    public boolean onResponse(ResponseBase response) {

        if (response.getCode() != 0) {
            if (response.getMessage() != null) {
                ToastUtils.showToast(response.getMessage());
            }
            // On failure no timer is started and countdown is 0, so the send-code button stays
            // clickable for a retry.
            owner.countdown = 0;
            return false;
        }

        ToastUtils.showToast("验证码发送成功 ");
        owner.countdown = 60;
        // A delay of 0 runs the first tick at once, so "59 s" appears right away; after that a
        // tick runs every 1000 ms, and 60 ticks end the countdown.
        owner.timer = new Timer();
        owner.timerTask = new CountdownTask(owner);
        owner.timer.schedule(owner.timerTask, 0, 1000);

        return true;
    }
}
