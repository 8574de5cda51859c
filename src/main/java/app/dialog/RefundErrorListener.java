/*
 * Refund error callback holding the refund code dialog it was made for; it declares no methods of
 * its own.
 */
package app.dialog;

import com.bravenex.cashier.uii.Refund.RefundActivity;

public class RefundErrorListener implements RefundActivity.RefundErrorListener {

    public final RefundCodeDialog owner;

    public RefundErrorListener(RefundCodeDialog owner) {
        this.owner = owner;
    }
}
