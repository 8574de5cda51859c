/*
 * Holds a coupon serial, a shop id and a source code for a coupon check.
 */
package com.bravenex.cashier.http.request;

public class VerifyCouponRequest {
    public String couponSerial;
    public int shopId;
    /**
     * As an int, source reads 0 until set, and 0 is none of the three listed source codes.
     */
    public int source;//来源 1 H5, 2app, 3小程序

    public String getCouponSerial() {
        return couponSerial;
    }

    public int getShopId() {
        return shopId;
    }

    public int getSource() {
        return source;
    }

    public void setCouponSerial(String couponSerial) {
        this.couponSerial = couponSerial;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
