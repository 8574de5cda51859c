package com.bravenex.cashier;

import static org.junit.Assert.assertSame;

import com.bravenex.cashier.uii.HomeOrderList.GeTuiWakeUpActivity;
import com.igexin.sdk.GTServiceManager;

import org.junit.Test;

/** Job 27: the push service's wake-up screen hands itself to the push SDK. */
public class PushWakeUpTest extends CashierTestBase {

    @Test
    public void wakeUpIsHandedToThePushService() {
        GeTuiWakeUpActivity activity = start(GeTuiWakeUpActivity.class);
        // assertSame checks identity, so the push SDK must hold this exact activity instance, not
        // another one of the same class.
        assertSame(activity, GTServiceManager.getInstance().getLastActivity());
    }
}
