/*
 * Carries a single boolean result in entry, which reads false whenever it was never set.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

public class UnNormalShopResponse extends ResponseBase{
    public boolean entry;

    public boolean getEntry() {
        return entry;
    }

    public void setEntry(boolean entry) {
        this.entry = entry;
    }
}
