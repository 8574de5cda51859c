/*
 * Holds one dated row of two Strings, data and dateInfo, passed through unchanged by the
 * accessors.
 */
package com.bravenex.cashier.http.bean;

public class OrderDataListItem {
    /**
     * data : String
     * dateInfo : String
     */

    public String data;
    public String dateInfo;

    public String getData() {
        return data;
    }

    public String getDateInfo() {
        return dateInfo;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDateInfo(String dateInfo) {
        this.dateInfo = dateInfo;
    }
}
