package f.l.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravenex.cashier.CashierApplication;

import app.util.Logger;

/**
 * Screen, network and minute-tick broadcasts: each one restarts coupon polling if it stopped
 * (startCouponPolling keeps its own guards).
 */
public class WakeUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast is logged with its action under the polling tag, so each wake-up can be
        // traced.
        Logger.debug(CashierApplication.couponPollingTag, "WakeUpReceiver " + intent.getAction());
        CashierApplication.startCouponPolling();
    }
}
