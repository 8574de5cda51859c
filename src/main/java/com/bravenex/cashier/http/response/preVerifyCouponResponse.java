/*
 * Carries a bare list of CouponItem objects as entry. It is null until set, and getEntry returns
 * that same list object.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.CouponItem;

import java.util.ArrayList;

public class preVerifyCouponResponse extends ResponseBase{
    public ArrayList<CouponItem> entry;

    public ArrayList<CouponItem> getEntry() {
        return entry;
    }

    public void setEntry(ArrayList<CouponItem> entry) {
        this.entry = entry;
    }
}
