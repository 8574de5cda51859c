/*
 * Lists receipt devices as desc/val pairs: val is an int code and desc is its text.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

import java.util.ArrayList;

public class RecieptDeviceResponse extends ResponseBase {

    public ArrayList<RecieptDevice> entry;

    public ArrayList<RecieptDevice> getEntry() {
        return entry;
    }

    public void setEntry(ArrayList<RecieptDevice> entry) {
        this.entry = entry;
    }

    /**
     * Non-static inner class, so constructing one directly needs an enclosing
     * RecieptDeviceResponse.
     */
    public class RecieptDevice{

        public String desc;
        /**
         * Primitive int, so an item missing val reads as 0.
         */
        public int val;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getVal() {
            return val;
        }

        public void setVal(int val) {
            this.val = val;
        }
    }
}
