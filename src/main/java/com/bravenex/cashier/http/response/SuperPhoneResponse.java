/*
 * Carries one string, superMobile, inside an inner SuperPhoneBean that entry points to. entry is
 * null until set, so read through it only after a null check.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

public class SuperPhoneResponse extends ResponseBase {
    public SuperPhoneBean entry;

    public class SuperPhoneBean {
        public String superMobile;

        public String getSuperMobile() {
            return superMobile;
        }

        public void setSuperMobile(String superMobile) {
            this.superMobile = superMobile;
        }
    }

    public SuperPhoneBean getEntry() {
        return entry;
    }

    public void setEntry(SuperPhoneBean entry) {
        this.entry = entry;
    }
}
