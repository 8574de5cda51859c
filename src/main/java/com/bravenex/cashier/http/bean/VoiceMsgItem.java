/*
 * Holds four order values, two ints and two strings, with getters and setters around fields that
 * are also public.
 */
package com.bravenex.cashier.http.bean;

public class VoiceMsgItem {
    /**
     * orderFee : 0
     * orderFeeStr :
     * orderSn :
     * orderVoiceType : 0
     */

    public int orderFee;
    public String orderFeeStr;
    public String orderSn;
    public int orderVoiceType;

    public int getOrderFee() {
        return orderFee;
    }

    public String getOrderFeeStr() {
        return orderFeeStr;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderVoiceType() {
        return orderVoiceType;
    }

    public void setOrderFee(int orderFee) {
        this.orderFee = orderFee;
    }

    public void setOrderFeeStr(String orderFeeStr) {
        this.orderFeeStr = orderFeeStr;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderVoiceType(int orderVoiceType) {
        this.orderVoiceType = orderVoiceType;
    }
}
