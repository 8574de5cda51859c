/*
 * Holds trade statistics for a response. entry points to a TotalTradeStats with current and
 * previous order totals and amounts, change rates, and a list of items. Amounts and rates are
 * Strings and counts are ints, all stored and returned unchanged.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.AllOrderListItem;

import java.util.ArrayList;

public class TotalTradeStatsResponse extends ResponseBase{
    public TotalTradeStats entry;

    /**
     * No rate is derived from its pair of values. lastOrderTotalRate is not computed from
     * currentOrderTotal and lastOrderTotal, and lastOrderAmountRate is not computed from the two
     * amounts.
     */
    public class TotalTradeStats {
        public String currentOrderAmount;
        /**
         * The int totals read 0 when never set.
         */
        public int currentOrderTotal;
        public String lastOrderAmount;
        public String lastOrderAmountRate;
        public int lastOrderTotal;
        public String lastOrderTotalRate;
        /**
         * May be null when unset, and the getter hands back this same list object.
         */
        public ArrayList<AllOrderListItem> list;   //交易概况(毛收入，交易额)

        public String getCurrentOrderAmount() {
            return currentOrderAmount;
        }

        public int getCurrentOrderTotal() {
            return currentOrderTotal;
        }

        public String getLastOrderAmount() {
            return lastOrderAmount;
        }

        public String getLastOrderAmountRate() {
            return lastOrderAmountRate;
        }

        public int getLastOrderTotal() {
            return lastOrderTotal;
        }

        public String getLastOrderTotalRate() {
            return lastOrderTotalRate;
        }

        public ArrayList<AllOrderListItem> getList() {
            return list;
        }

        public void setCurrentOrderAmount(String currentOrderAmount) {
            this.currentOrderAmount = currentOrderAmount;
        }

        public void setCurrentOrderTotal(int currentOrderTotal) {
            this.currentOrderTotal = currentOrderTotal;
        }

        public void setLastOrderAmount(String lastOrderAmount) {
            this.lastOrderAmount = lastOrderAmount;
        }

        public void setLastOrderAmountRate(String lastOrderAmountRate) {
            this.lastOrderAmountRate = lastOrderAmountRate;
        }

        public void setLastOrderTotal(int lastOrderTotal) {
            this.lastOrderTotal = lastOrderTotal;
        }

        public void setLastOrderTotalRate(String lastOrderTotalRate) {
            this.lastOrderTotalRate = lastOrderTotalRate;
        }

        public void setList(ArrayList<AllOrderListItem> list) {
            this.list = list;
        }
    }

    public TotalTradeStats getEntry() {
        return entry;
    }

    public void setEntry(TotalTradeStats entry) {
        this.entry = entry;
    }
}
