/*
 * Wraps a reply whose entry is a list of VoiceMsgItem; the getter hands back the stored list
 * itself, so changes to it show in this response.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.VoiceMsgItem;

import java.util.ArrayList;

public class FindOrderVoiceListResponse extends ResponseBase {

    public ArrayList<VoiceMsgItem> entry;

    public ArrayList<VoiceMsgItem> getEntry() {
        return entry;
    }

    public void setEntry(ArrayList<VoiceMsgItem> entry) {
        this.entry = entry;
    }
}
