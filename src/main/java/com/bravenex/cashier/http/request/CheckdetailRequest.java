/*
 * Holds query filters (a pay type, shop id and time type) plus start, end and week strings, all
 * null until set.
 */
package com.bravenex.cashier.http.request;

public class CheckdetailRequest {
    /**
     * queryPayType : 1
     * shopId : 10001
     * timeType : 1
     */

    public Integer queryPayType;
    public Integer shopId;
    public Integer timeType;
    /**
     * The three time strings are free text; nothing here checks their format or that startTime
     * comes before endTime.
     */
    public String startTime;
    public String endTime;
    public String whichWeek;

    public String getEndTime() {
        return endTime;
    }

    public Integer getQueryPayType() {
        return queryPayType;
    }

    public Integer getShopId() {
        return shopId;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getTimeType() {
        return timeType;
    }

    public String getWhichWeek() {
        return whichWeek;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setQueryPayType(Integer queryPayType) {
        this.queryPayType = queryPayType;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeType(Integer timeType) {
        this.timeType = timeType;
    }

    public void setWhichWeek(String whichWeek) {
        this.whichWeek = whichWeek;
    }
}
