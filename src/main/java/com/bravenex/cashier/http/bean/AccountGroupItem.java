/*
 * Bean for one shop in an account group: its numeric id and its display name, with plain getters
 * and setters.
 */
package com.bravenex.cashier.http.bean;

/**
 * A shop of the account group.
 */
public class AccountGroupItem {
    public int shopId;
    public String shopName;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
