/*
 * Carries trade statistics. Entry's OtherTradeStats holds a dataList of OrderDataListItem, along
 * with current and last order counts and amounts; each last figure is paired with a rate string.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.OrderDataListItem;

import java.util.ArrayList;

public class OtherTradeStatsResponse extends ResponseBase {

    public OtherTradeStats entry;

    public OtherTradeStats getEntry() {
        return entry;
    }

    public void setEntry(OtherTradeStats entry) {
        this.entry = entry;
    }

    /**
     * Non-static inner class, so direct construction needs an enclosing OtherTradeStatsResponse.
     */
    public class OtherTradeStats{

        /**
         * dataList is returned and stored by reference, so a caller that edits the list from
         * getDataList changes this entry.
         */
        public ArrayList<OrderDataListItem> dataList;
        /**
         * Order counts are primitive ints that default to 0, while amounts and rates are strings
         * that stay null when unset.
         */
        public int currentOrderTotal;
        public String currentOrderAmount;
        public int lastOrderTotal;
        /**
         * The rate strings are kept exactly as given. No value here is computed from the counts or
         * amounts, so changing a count does not update its rate.
         */
        public String lastOrderTotalRate;
        public String lastOrderAmount;
        public String lastOrderAmountRate;

        public int getCurrentOrderTotal() {
            return currentOrderTotal;
        }

        public void setCurrentOrderTotal(int currentOrderTotal) {
            this.currentOrderTotal = currentOrderTotal;
        }

        public String getCurrentOrderAmount() {
            return currentOrderAmount;
        }

        public void setCurrentOrderAmount(String currentOrderAmount) {
            this.currentOrderAmount = currentOrderAmount;
        }

        public int getLastOrderTotal() {
            return lastOrderTotal;
        }

        public void setLastOrderTotal(int lastOrderTotal) {
            this.lastOrderTotal = lastOrderTotal;
        }

        public String getLastOrderTotalRate() {
            return lastOrderTotalRate;
        }

        public void setLastOrderTotalRate(String lastOrderTotalRate) {
            this.lastOrderTotalRate = lastOrderTotalRate;
        }

        public String getLastOrderAmount() {
            return lastOrderAmount;
        }

        public void setLastOrderAmount(String lastOrderAmount) {
            this.lastOrderAmount = lastOrderAmount;
        }

        public String getLastOrderAmountRate() {
            return lastOrderAmountRate;
        }

        public void setLastOrderAmountRate(String lastOrderAmountRate) {
            this.lastOrderAmountRate = lastOrderAmountRate;
        }

        public ArrayList<OrderDataListItem> getDataList() {
            return dataList;
        }

        public void setDataList(ArrayList<OrderDataListItem> dataList) {
            this.dataList = dataList;
        }
    }
}
