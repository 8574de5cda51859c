/*
 * Reuses ShopTradeListResponse.PageResultEntry as its entry, so this reply's shape follows
 * whatever that type holds and changes with it.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

public class RiskListResponse extends ResponseBase {

    public ShopTradeListResponse.PageResultEntry entry;

    public ShopTradeListResponse.PageResultEntry getEntry() {
        return entry;
    }

    public void setEntry(ShopTradeListResponse.PageResultEntry entry) {
        this.entry = entry;
    }
}
