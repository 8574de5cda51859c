/*
 * Holds one dated row of three int counts (twoData, threeData, overThreeData) keyed by a dateInfo
 * string. Each count defaults to 0 when unset, and the accessors read or write the fields without
 * checks or totals.
 */
package com.bravenex.cashier.http.bean;

public class DataListItem {
    /**
     * dateInfo : String
     * overThreeData : 0
     * threeData : 0
     * twoData : 0
     */

    public String dateInfo;
    public int overThreeData;
    public int threeData;
    public int twoData;

    public String getDateInfo() {
        return dateInfo;
    }

    public int getOverThreeData() {
        return overThreeData;
    }

    public int getThreeData() {
        return threeData;
    }

    public int getTwoData() {
        return twoData;
    }

    public void setDateInfo(String dateInfo) {
        this.dateInfo = dateInfo;
    }

    public void setOverThreeData(int overThreeData) {
        this.overThreeData = overThreeData;
    }

    public void setThreeData(int threeData) {
        this.threeData = threeData;
    }

    public void setTwoData(int twoData) {
        this.twoData = twoData;
    }
}
