/*
 * Carries one bill detail. Entry is a CheckDetail, which takes every field of CheckListModel and
 * adds the shop name, billing status text and fee and amount totals. The items in
 * CheckListResponse's list and this detail share the CheckListModel fields, so a change there
 * affects both replies.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.CheckListModel;

public class CheckDetailResponse extends ResponseBase {

    public CheckDetail entry;

    public CheckDetail getEntry() {
        return entry;
    }

    public void setEntry(CheckDetail entry) {
        this.entry = entry;
    }

    /**
     * Non-static inner class extending CheckListModel. It needs an enclosing CheckDetailResponse
     * instance when created by hand, and it can be passed wherever a CheckListModel is expected.
     */
    public class CheckDetail extends CheckListModel {

        /**
         * All amounts and fees here are strings, not numbers, so summing or comparing them needs
         * parsing first; a null means the value was never set.
         */
        public String billingStatusDesc;
        public String promotionChargeFee;
        public String promotionSaleFee;
        public String shopName;
        /**
         * shopReductionFeeTotal, totalArrivalAmount, totalOrderAmount and totalServiceCharge are
         * independent fields, and nothing in this class checks that they add up.
         */
        public String shopReductionFeeTotal;
        public String totalArrivalAmount;
        public String totalOrderAmount;
        public String totalServiceCharge;

        public String getBillingStatusDesc() {
            return billingStatusDesc;
        }

        public void setBillingStatusDesc(String billingStatusDesc) {
            this.billingStatusDesc = billingStatusDesc;
        }

        public String getPromotionChargeFee() {
            return promotionChargeFee;
        }

        public void setPromotionChargeFee(String promotionChargeFee) {
            this.promotionChargeFee = promotionChargeFee;
        }

        public String getPromotionSaleFee() {
            return promotionSaleFee;
        }

        public void setPromotionSaleFee(String promotionSaleFee) {
            this.promotionSaleFee = promotionSaleFee;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopReductionFeeTotal() {
            return shopReductionFeeTotal;
        }

        public void setShopReductionFeeTotal(String shopReductionFeeTotal) {
            this.shopReductionFeeTotal = shopReductionFeeTotal;
        }

        public String getTotalArrivalAmount() {
            return totalArrivalAmount;
        }

        public void setTotalArrivalAmount(String totalArrivalAmount) {
            this.totalArrivalAmount = totalArrivalAmount;
        }

        public String getTotalOrderAmount() {
            return totalOrderAmount;
        }

        public void setTotalOrderAmount(String totalOrderAmount) {
            this.totalOrderAmount = totalOrderAmount;
        }

        public String getTotalServiceCharge() {
            return totalServiceCharge;
        }

        public void setTotalServiceCharge(String totalServiceCharge) {
            this.totalServiceCharge = totalServiceCharge;
        }
    }
}
