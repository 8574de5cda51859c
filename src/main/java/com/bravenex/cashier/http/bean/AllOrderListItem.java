/*
 * Holds one entry of an order list: a dateInfo label plus five String values, one general (data)
 * and four named after alipay, wx, union scan and union swipe. Each value is a public field and
 * also has a getter and setter that read or write that same field directly, so both access paths
 * see the same state. No value is parsed, checked or defaulted, and a field that is never set
 * stays null.
 */
package com.bravenex.cashier.http.bean;

public class AllOrderListItem {
    /**
     * alipayData : String
     * data : String
     * dateInfo : String
     * unionScanData : String
     * unionSwipeData : String
     * wxData : String
     */

    public String alipayData;
    public String data;
    public String dateInfo;
    public String unionScanData;
    public String unionSwipeData;
    public String wxData;

    public String getAlipayData() {
        return alipayData;
    }

    public String getData() {
        return data;
    }

    public String getDateInfo() {
        return dateInfo;
    }

    public String getUnionScanData() {
        return unionScanData;
    }

    public String getUnionSwipeData() {
        return unionSwipeData;
    }

    public String getWxData() {
        return wxData;
    }

    public void setAlipayData(String alipayData) {
        this.alipayData = alipayData;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDateInfo(String dateInfo) {
        this.dateInfo = dateInfo;
    }

    public void setUnionScanData(String unionScanData) {
        this.unionScanData = unionScanData;
    }

    public void setUnionSwipeData(String unionSwipeData) {
        this.unionSwipeData = unionSwipeData;
    }

    public void setWxData(String wxData) {
        this.wxData = wxData;
    }
}
