/*
 * Pairs a shop id with a list of mobile numbers. setMobileList keeps the caller's list itself
 * rather than a copy.
 */
package com.bravenex.cashier.http.request;

import java.util.ArrayList;

public class UnbindPhoneRequest {
    public ArrayList<String> mobileList;
    public int shopId;

    public ArrayList<String> getMobileList() {
        return mobileList;
    }

    public int getShopId() {
        return shopId;
    }

    public void setMobileList(ArrayList<String> mobileList) {
        this.mobileList = mobileList;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
