/*
 * Carries the payload of an account-group reply: the shared fields come from ResponseBase, and the
 * list of AccountGroupItem sits in entry.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.AccountGroupItem;

import java.util.ArrayList;

public class AccountGroupResponse extends ResponseBase {

    public ArrayList<AccountGroupItem> entry;

    public ArrayList<AccountGroupItem> getEntry() {
        return entry;
    }

    public void setEntry(ArrayList<AccountGroupItem> entry) {
        this.entry = entry;
    }
}
