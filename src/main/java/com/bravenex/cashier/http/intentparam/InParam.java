/*
 * Groups parameter types as static nested classes; refundParam holds a trade id, an order id and
 * an order fee.
 */
package com.bravenex.cashier.http.intentparam;

import java.io.Serializable;

public class InParam {

    /**
     * Being static, it is created without an InParam instance. It is Serializable and has only
     * String and int fields, so standard Java serialization can write it.
     */
    public static class refundParam implements Serializable {
        /**
         * tradeID : 101622
         * orderID : 444610
         * orderFee：101615
         */

        public String tradeID;
        /**
         * orderID is an int while tradeID and orderFee are strings, so an unset orderID reads 0
         * where the others read null.
         */
        public int orderID;
        public String orderFee;

        public String getOrderFee() {
            return orderFee;
        }

        public int getOrderID() {
            return orderID;
        }

        public String getTradeID() {
            return tradeID;
        }

        public void setOrderFee(String orderFee) {
            this.orderFee = orderFee;
        }

        public void setOrderID(int orderID) {
            this.orderID = orderID;
        }

        public void setTradeID(String tradeID) {
            this.tradeID = tradeID;
        }
    }
}
