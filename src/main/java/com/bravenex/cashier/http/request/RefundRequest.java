/*
 * Holds a refund password, an SMS code and a trade id, each a string that starts empty.
 */
package com.bravenex.cashier.http.request;

public class RefundRequest {
    /**
     * refundPassword :
     * smsCode :
     * tradeId :
     */

    public String refundPassword = "";
    public String smsCode = "";
    /**
     * Typed as String, like tradeID in InParam.refundParam, so a value can be copied from one to
     * the other without conversion.
     */
    public String tradeId = "";

    public String getRefundPassword() {
        return refundPassword;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setRefundPassword(String refundPassword) {
        this.refundPassword = refundPassword;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}
