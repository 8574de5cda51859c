/*
 * Refund success callback holding the refund code dialog it was made for; it declares no methods
 * of its own.
 */
package app.dialog;

import com.bravenex.cashier.uii.Refund.RefundActivity;

public class RefundSuccessListener implements RefundActivity.RefundSuccessListener {

    public final RefundCodeDialog owner;

    public RefundSuccessListener(RefundCodeDialog owner) {
        this.owner = owner;
    }

}
