/*
 * Wraps a reply whose entry is a list of RoleShopListItem, stored and returned by reference; a
 * null entry means nothing has been set.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.RoleShopListItem;

import java.util.ArrayList;

public class RoleShopListResponse extends ResponseBase {

    public ArrayList<RoleShopListItem> entry;

    public ArrayList<RoleShopListItem> getEntry() {
        return entry;
    }

    public void setEntry(ArrayList<RoleShopListItem> entry) {
        this.entry = entry;
    }
}
