/*
 * Tests coupon-order polling under Robolectric. The main looper is run past the polling delay, the
 * started-activity queue is searched for the coupon popup, and the popup's buttons are clicked so
 * the fake server's order status can be checked. The class turns coupon orders on through the
 * base-class hook, and its tests log in as different accounts to show which role polls. After a
 * popup closes, polling is restarted by hand. It is also stopped by hand, to check that no further
 * list request reaches the server.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bravenex.cashier.message.CouponTipsActivity;
import com.bravenex.cashier.uii.HomeOrderList.MainActivity;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 10: coupon-order polling, the confirm popup and the home badge. */
public class CouponPollingTest extends CashierTestBase {

    /**
     * Turns on the base-class hook for coupon orders, which these polling tests depend on.
     */
    @Override
    public boolean keepsCouponOrders() {
        return true;
    }

    /** Lets the polling delay pass and the round's answer arrive. */
    public void pollOnce() {
        // Two seconds of main-looper time are taken as enough to pass the polling delay. settle
        // then lets the request of that round and its callbacks finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    /**
     * Takes started intents in order and drops any that do not target CouponTipsActivity, so
     * screens started earlier cannot hide the popup. The dropped intents are consumed. The test
     * fails if the queue runs out, and otherwise the popup is started from the found intent.
     */
    public CouponTipsActivity nextPopup() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !CouponTipsActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue("no coupon popup", intent != null);
        return (CouponTipsActivity) startIntent(intent);
    }

    @Test
    public void pendingCouponIsConfirmedOrRefusedThroughThePopup() {
        loginAs("boss01");
        MainActivity main = start(MainActivity.class);
        pollOnce();
        waitFor(() -> main.findViewById(R.id.tv_verify_num).getVisibility() == View.VISIBLE);
        // Shop 1001 starts with two pending coupon orders, so the badge reads 2 once the first
        // round arrives.
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.tv_verify_num));

        CouponTipsActivity popup = nextPopup();
        assertEquals("EXP-1001-01", popup.explosiveKey);
        click(popup, R.id.bt_confirm);
        waitFor(popup::isFinishing);
        // Confirming sets the server status to 2. The refusal below sets 3.
        assertEquals(Integer.valueOf(2), server.explosiveStatus("EXP-1001-01"));

        // The popup closed, so polling goes on and brings the next pending order.
        CashierApplication.startCouponPolling();
        pollOnce();
        CouponTipsActivity second = nextPopup();
        assertEquals("EXP-1001-02", second.explosiveKey);
        click(second, R.id.ll_refuse);
        waitFor(second::isFinishing);
        assertEquals(Integer.valueOf(3), server.explosiveStatus("EXP-1001-02"));
        // With both orders handled, shop 1001 has nothing pending left.
        assertTrue(server.pendingExplosiveOrders(1001).isEmpty());
    }

    @Test
    public void askingWithNonePendingSaysSoAndStoppingEndsPolling() {
        loginAs("noodle01");
        MainActivity main = start(MainActivity.class);
        pollOnce();
        // Asking by hand starts a round, and the second pollOnce lets its empty answer arrive.
        click(main, R.id.tv_verify_pp);
        pollOnce();
        assertEquals("暂无优惠券待处理", latestToast());
        assertEquals(View.GONE, main.findViewById(R.id.tv_verify_num).getVisibility());

        CashierApplication.stopCouponPolling();
        // The log is cleared after stopping, so only requests made after the stop count. Two
        // rounds of two seconds each give any leftover timer time to fire.
        server.clearRequestLog();
        pollOnce();
        pollOnce();
        assertTrue(server.requests("getExplosiveOrderListByShopId").isEmpty());
    }

    @Test
    public void onlyTheSuperAdminPolls() {
        // This account is expected not to poll, so even two delays bring no list request.
        loginAs("cashier01");
        start(MainActivity.class);
        pollOnce();
        pollOnce();
        assertTrue(server.requests("getExplosiveOrderListByShopId").isEmpty());
    }

    @Test
    public void aCancelClosesOnlyThePopupOfItsOrder() {
        loginAs("boss01");
        start(MainActivity.class);
        pollOnce();
        CouponTipsActivity first = nextPopup();
        // The first popup's model is given the second key, and a copy of its intent is started
        // with that model. Two popups for different orders are then open together.
        first.explosiveItem.setExplosiveKey("EXP-1001-02");
        CouponTipsActivity second = (CouponTipsActivity) startIntent(new Intent(first.getIntent())
                .putExtra("model", Parcels.wrap(first.explosiveItem)));

        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(CouponTipsActivity.CANCEL_ACTION).putExtra("couponKey", "EXP-1001-01"));
        // Four seconds let the receivers run along with any delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(first.isFinishing());
        assertTrue(!second.isFinishing());
        // The popup for the other key must stay open with its confirm button still shown.
        assertEquals(View.VISIBLE, second.findViewById(R.id.bt_confirm).getVisibility());
    }
}
