/*
 * Returns one Order in entry, and nests CheckRefundResponse, a separate reply type whose entry is
 * a single Boolean.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.data.model.Order;

public class ShopTradeDetailResponse extends ResponseBase {

    public Order entry;

    public Order getEntry() {
        return entry;
    }

    public void setEntry(Order entry) {
        this.entry = entry;
    }

    public static class CheckRefundResponse extends ResponseBase{

        /**
         * Boxed Boolean, so it can be null as well as true or false; unboxing it in a condition
         * without a check throws a NullPointerException.
         */
        public Boolean entry;

        public Boolean getEntry() {
            return entry;
        }

        public void setEntry(Boolean entry) {
            this.entry = entry;
        }
    }
}
