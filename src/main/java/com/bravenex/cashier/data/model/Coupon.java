package com.bravenex.cashier.data.model;

import java.io.Serializable;

/**
 * A package coupon waiting to be verified; travels to the verify screen in CouponListHolder.
 */
public class Coupon implements Serializable {
    public String availDateStr;
    public String couponName;
    public String couponSerial;
    public String customerName;
    /**
     * The price is held as text, and nothing here parses it.
     */
    public String price;
    /** Set once this screen has verified the coupon, so a rebound row shows it verified. */
    public boolean verified;

    public String getAvailDateStr() {
        return availDateStr;
    }

    public void setAvailDateStr(String availDateStr) {
        this.availDateStr = availDateStr;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponSerial() {
        return couponSerial;
    }

    public void setCouponSerial(String couponSerial) {
        this.couponSerial = couponSerial;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
