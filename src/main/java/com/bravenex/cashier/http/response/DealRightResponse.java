/*
 * Wraps a reply whose entry is one CheckDealRight object; entry stays null until set, so read it
 * with a null check.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.CheckDealRight;

public class DealRightResponse extends ResponseBase {

    public CheckDealRight entry;

    public CheckDealRight getEntry() {
        return entry;
    }

    public void setEntry(CheckDealRight entry) {
        this.entry = entry;
    }
}
