/*
 * Returns one payment code: entry's RecieptCodeBean gives its numeric id and a URL string.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

public class RecieptResponse extends ResponseBase {

    public RecieptCodeBean entry;

    public RecieptCodeBean getEntry() {
        return entry;
    }

    public void setEntry(RecieptCodeBean entry) {
        this.entry = entry;
    }

    public class RecieptCodeBean{

        /**
         * paymentCodeUrl is a plain string; nothing here validates or parses it as a URL.
         */
        public String paymentCodeUrl;
        /**
         * Primitive int, so a reply without an id reads as 0.
         */
        public int paymentCodeId;

        public String getPaymentCodeUrl() {
            return paymentCodeUrl;
        }

        public void setPaymentCodeUrl(String paymentCodeUrl) {
            this.paymentCodeUrl = paymentCodeUrl;
        }

        public int getPaymentCodeId() {
            return paymentCodeId;
        }

        public void setPaymentCodeId(int paymentCodeId) {
            this.paymentCodeId = paymentCodeId;
        }
    }
}
