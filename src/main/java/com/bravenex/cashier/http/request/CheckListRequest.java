/*
 * Adds a start time, an end time and a period type to the paging and shop fields it inherits, each
 * with a plain getter and setter; the times are plain strings, kept exactly as the caller formats
 * them.
 */
package com.bravenex.cashier.http.request;

/**
 * One page of reconciliation rows; timeType 1 day, 2 week, 3 month.
 */
public class CheckListRequest extends BasePageRequest {
    public String startTime;
    public String endTime;
    public int timeType;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }
}
