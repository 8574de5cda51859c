/*
 * Holds eraseType and shopId as public ints. Only setters are declared, so reads go through the
 * fields directly.
 */
package com.bravenex.cashier.http.request;

public class MoLingRequest {
    public int eraseType;
    public int shopId;

    public void setEraseType(int eraseType) {
        this.eraseType = eraseType;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
