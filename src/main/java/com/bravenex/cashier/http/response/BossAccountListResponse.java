/*
 * Wraps a reply whose entry is a list of BossAccountListItem; entry stays null until something
 * sets it, so callers should check it before iterating.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.BossAccountListItem;

import java.util.ArrayList;

public class BossAccountListResponse extends ResponseBase {

    public ArrayList<BossAccountListItem> entry;

    public ArrayList<BossAccountListItem> getEntry() {
        return entry;
    }

    public void setEntry(ArrayList<BossAccountListItem> entry) {
        this.entry = entry;
    }
}
