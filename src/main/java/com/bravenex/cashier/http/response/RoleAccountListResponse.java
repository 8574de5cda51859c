/*
 * Wraps a reply whose entry is a list of RoleAccountListItem; the getter returns the stored list
 * itself, not a copy, and entry is null until set.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.RoleAccountListItem;

import java.util.ArrayList;

public class RoleAccountListResponse extends ResponseBase {

    public ArrayList<RoleAccountListItem> entry;

    public ArrayList<RoleAccountListItem> getEntry() {
        return entry;
    }

    public void setEntry(ArrayList<RoleAccountListItem> entry) {
        this.entry = entry;
    }
}
