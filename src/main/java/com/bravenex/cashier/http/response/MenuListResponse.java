/*
 * Wraps a reply whose entry is a list of MenuListItem; entry is null until set, so check it before
 * iterating.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.MenuListItem;

import java.util.ArrayList;

public class MenuListResponse extends ResponseBase {

    public ArrayList<MenuListItem> entry;

    public ArrayList<MenuListItem> getEntry() {
        return entry;
    }

    public void setEntry(ArrayList<MenuListItem> entry) {
        this.entry = entry;
    }
}
