/*
 * Holds one dated record of three Strings: a data value, a dateInfo label and a summaryDate. The
 * accessors read and write them without parsing.
 */
package com.bravenex.cashier.http.bean;

public class MemberInscreaseDataItem {
    /**
     * data : String
     * dateInfo : String
     * summaryDate : String
     */

    public String data;
    public String dateInfo;
    public String summaryDate;

    public String getData() {
        return data;
    }

    public String getDateInfo() {
        return dateInfo;
    }

    public String getSummaryDate() {
        return summaryDate;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDateInfo(String dateInfo) {
        this.dateInfo = dateInfo;
    }

    public void setSummaryDate(String summaryDate) {
        this.summaryDate = summaryDate;
    }
}
