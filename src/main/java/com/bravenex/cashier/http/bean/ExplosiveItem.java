/*
 * Holds one order record of eight Strings: coupon name, key, serial, type and four fee amounts
 * kept as text. The accessors pass values through unchanged. ExplosiveItem$$Parcelable writes the
 * eight fields to an Android Parcel in a fixed order (couponName, totalFee, serial, incomeFee,
 * orderFee, voucherReductionFee, type, explosiveKey) and reads them back in that same order
 * through the no-argument constructor. Any field added here must be inserted at matching positions
 * in both, or the values after it will shift into the wrong fields.
 */
package com.bravenex.cashier.http.bean;

public class ExplosiveItem {
    /**
     * couponName : String
     * explosiveKey : String
     * incomeFee : String
     * orderFee : String
     * serial : String
     * totalFee : String
     * type : String
     * voucherReductionFee : String
     */

    public String couponName;
    public String explosiveKey;
    public String incomeFee;
    public String orderFee;
    public String serial;
    public String totalFee;
    public String type;
    public String voucherReductionFee;

    public String getCouponName() {
        return couponName;
    }

    public String getExplosiveKey() {
        return explosiveKey;
    }

    public String getIncomeFee() {
        return incomeFee;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public String getSerial() {
        return serial;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getType() {
        return type;
    }

    public String getVoucherReductionFee() {
        return voucherReductionFee;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setExplosiveKey(String explosiveKey) {
        this.explosiveKey = explosiveKey;
    }

    public void setIncomeFee(String incomeFee) {
        this.incomeFee = incomeFee;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoucherReductionFee(String voucherReductionFee) {
        this.voucherReductionFee = voucherReductionFee;
    }
}
