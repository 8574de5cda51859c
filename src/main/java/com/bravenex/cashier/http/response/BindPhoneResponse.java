/*
 * Adds an entry list of BindPhone to the shared code and message, each BindPhone being a name and
 * a mobile number; entry stays null when the answer carries no list.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

import java.util.ArrayList;

/**
 * The phones bound to receive the shop's payment notices.
 */
public class BindPhoneResponse extends ResponseBase {
    public ArrayList<BindPhone> entry;

    public ArrayList<BindPhone> getEntry() {
        return entry;
    }

    public static class BindPhone {
        public String name;
        public String mobile;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
