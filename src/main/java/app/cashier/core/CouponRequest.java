package app.cashier.core;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.http.response.GetExplosiveResponse;
import com.bravenex.cashier.message.CouponTipsActivity;
import com.bravenex.cashier.uii.fragment.TransactionFragment;

import org.parceler.Parcels;

import app.util.Logger;

/**
 * One round of coupon-order polling: reports the pending count to the home page and opens the
 * confirm popup for the first pending order. Polling stays paused while the popup is open; with
 * none pending the next round is queued.
 */
public class CouponRequest extends CashierVolleyRequest<GetExplosiveResponse> {
    public Context context;

    public CouponRequest(Context context, int method, String url, Object body) {
        super(method, url, body);
        this.context = context;
    }

    @Override
    public boolean onResponse(GetExplosiveResponse response) {
        // A failed or empty reply counts as nothing pending: the next round is queued.
        if (response.getCode() != 0 || response.getEntry() == null) {
            nextRound();
            return false;
        }
        int couponNum = response.getEntry().size();
        // Sent even when the count is 0, so the home page shows the count going down to zero.
        Intent refresh = new Intent(TransactionFragment.refreshAction);
        refresh.putExtra("flag", 2);
        refresh.putExtra("couponNum", couponNum);
        context.sendBroadcast(refresh);
        if (couponNum == 0) {
            nextRound();
        } else {
            Logger.info(CashierApplication.couponPollingTag, "有待处理的卡券 " + couponNum);
            // No nextRound here: polling stays paused while the popup is open. Only the first
            // order is shown; the rest are only counted.
            Intent intent = new Intent(context, CouponTipsActivity.class);
            intent.putExtra("model", Parcels.wrap(response.getEntry().get(0)));
            // The context may not be an activity, and starting an activity from such a context
            // needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }

    @Override
    public boolean processError(VolleyError error) {
        // Errors also queue the next round, so polling keeps going through network failures.
        nextRound();
        return false;
    }

    /** Clears the running flag and queues the next round. */
    public void nextRound() {
        AppPreferences.getInstance(context).setCouponPollingRunning(false);
        CashierApplication.startCouponPolling();
    }
}
