/*
 * Returns a HasModiRefundPassBean in entry, holding a single passwordId string.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

public class HasModiRefundPassResp extends ResponseBase{

    public HasModiRefundPassBean entry;

    public HasModiRefundPassBean getEntry() {
        return entry;
    }

    public void setEntry(HasModiRefundPassBean entry) {
        this.entry = entry;
    }

    /**
     * Static nested class, so it can be created without an enclosing HasModiRefundPassResp
     * instance.
     */
    public static class HasModiRefundPassBean {

        /**
         * passwordId is a string that stays null until set.
         */
        public String passwordId;

        public String getPasswordId() {
            return passwordId;
        }

        public void setPasswordId(String passwordId) {
            this.passwordId = passwordId;
        }
    }
}
