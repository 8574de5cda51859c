/*
 * Holds one coupon record: two int ids, names, serial, image link, customer details, begin and end
 * time values, expiry text, notes, two prices and int codes for channel and status. Every field is
 * public and is read and written unchanged by its getter and setter. Nothing here validates,
 * converts or relates the fields to one another, so any consistency between them is left to the
 * caller.
 */
package com.bravenex.cashier.http.bean;

public class CouponItem {
    /**
     * availDateStr : String
     * ccId : 0
     * couponId : 0
     * couponImgUrl : String
     * couponName : String
     * couponSerial : String
     * customerMobile : String
     * customerName : String
     * dateInfoBeginTimestamp : String
     * dateInfoEndTimestamp : String
     * description : String
     * distributeChannel : 0
     * expireDate : String
     * notice : String
     * originPrice : 0
     * price : String
     * status : 0
     */

    public String availDateStr;
    /**
     * ccId and couponId are two separate int ids, and setting one does not affect the other.
     */
    public int ccId;
    public int couponId;
    public String couponImgUrl;
    public String couponName;
    public String couponSerial;
    public String customerMobile;
    public String customerName;
    /**
     * The begin and end timestamps are held as Strings, so ordering or comparing them needs
     * parsing by the caller; string order need not match time order.
     */
    public String dateInfoBeginTimestamp;
    public String dateInfoEndTimestamp;
    public String description;
    /**
     * distributeChannel and status are bare int codes that default to 0 when unset, so an unset
     * value cannot be told apart from a real code 0.
     */
    public int distributeChannel;
    public String expireDate;
    public String notice;
    /**
     * originPrice is an int while price is a String, so comparing the two, for example to show a
     * discount, first needs one of them converted to the other's type.
     */
    public int originPrice;
    public String price;
    /**
     * status is written as is by setStatus, and no range check limits which codes can be stored.
     */
    public int status;

    public String getAvailDateStr() {
        return availDateStr;
    }

    public int getCcId() {
        return ccId;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCouponImgUrl() {
        return couponImgUrl;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponSerial() {
        return couponSerial;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDateInfoBeginTimestamp() {
        return dateInfoBeginTimestamp;
    }

    public String getDateInfoEndTimestamp() {
        return dateInfoEndTimestamp;
    }

    public String getDescription() {
        return description;
    }

    public int getDistributeChannel() {
        return distributeChannel;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getNotice() {
        return notice;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public void setAvailDateStr(String availDateStr) {
        this.availDateStr = availDateStr;
    }

    public void setCcId(int ccId) {
        this.ccId = ccId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCouponImgUrl(String couponImgUrl) {
        this.couponImgUrl = couponImgUrl;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponSerial(String couponSerial) {
        this.couponSerial = couponSerial;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDateInfoBeginTimestamp(String dateInfoBeginTimestamp) {
        this.dateInfoBeginTimestamp = dateInfoBeginTimestamp;
    }

    public void setDateInfoEndTimestamp(String dateInfoEndTimestamp) {
        this.dateInfoEndTimestamp = dateInfoEndTimestamp;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistributeChannel(int distributeChannel) {
        this.distributeChannel = distributeChannel;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
