/*
 * Wraps one Integer time value that is null until set, so unboxing it while unset throws.
 */
package com.bravenex.cashier.http.request;

public class UploadTimeRequest {
    /**
     * time : 180000
     */

    public Integer time;

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }
}
