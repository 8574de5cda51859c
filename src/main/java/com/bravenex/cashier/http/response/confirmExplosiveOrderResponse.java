/*
 * Carries a single boolean result in entry, read through isEntry, which is false when never set.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

public class confirmExplosiveOrderResponse extends ResponseBase{
    public boolean entry;

    public boolean isEntry() {
        return entry;
    }

    public void setEntry(boolean entry) {
        this.entry = entry;
    }
}
