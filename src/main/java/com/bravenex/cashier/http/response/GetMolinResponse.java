/*
 * Carries one setting, eraseType, inside a MolinBean entry.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

public class GetMolinResponse extends ResponseBase {

    public MolinBean entry;

    public MolinBean getEntry() {
        return entry;
    }

    public void setEntry(MolinBean entry) {
        this.entry = entry;
    }

    public class MolinBean{

        /**
         * Primitive int, so a reply without this value reads as 0; the meaning of each code is
         * defined outside this class.
         */
        public int eraseType;

        public int getEraseType() {
            return eraseType;
        }

        public void setEraseType(int eraseType) {
            this.eraseType = eraseType;
        }
    }

}
