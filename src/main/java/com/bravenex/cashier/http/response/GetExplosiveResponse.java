/*
 * Wraps a reply whose entry is a list of ExplosiveItem; the getter and setter pass it by reference
 * and never copy it.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.ExplosiveItem;

import java.util.ArrayList;

public class GetExplosiveResponse extends ResponseBase {

    public ArrayList<ExplosiveItem> entry;

    public ArrayList<ExplosiveItem> getEntry() {
        return entry;
    }

    public void setEntry(ArrayList<ExplosiveItem> entry) {
        this.entry = entry;
    }
}
