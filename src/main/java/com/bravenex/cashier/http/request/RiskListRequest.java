package com.bravenex.cashier.http.request;

/**
 * One page of risk orders; a null start or end time means no bound.
 */
public class RiskListRequest extends BasePageRequest {
    /**
     * These are strings rather than ints, so that null can stand for an open bound instead of a
     * zero time.
     */
    public String startTime;
    public String endTime;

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
}
