/*
 * Holds one dated set of member counts: flow members, shop-ad members and a total, each an int
 * defaulting to 0.
 */
package com.bravenex.cashier.http.bean;

public class MemberTotalDataItem {
    /**
     * dateInfo : String
     * flowMemberTotal : 0
     * shopAdMemberTotal : 0
     * total : 0
     */

    public String dateInfo;
    public int flowMemberTotal;
    public int shopAdMemberTotal;
    /**
     * total is stored, not computed: setTotal writes it directly, and nothing keeps it equal to
     * flowMemberTotal plus shopAdMemberTotal.
     */
    public int total;

    public String getDateInfo() {
        return dateInfo;
    }

    public int getFlowMemberTotal() {
        return flowMemberTotal;
    }

    public int getShopAdMemberTotal() {
        return shopAdMemberTotal;
    }

    public int getTotal() {
        return total;
    }

    public void setDateInfo(String dateInfo) {
        this.dateInfo = dateInfo;
    }

    public void setFlowMemberTotal(int flowMemberTotal) {
        this.flowMemberTotal = flowMemberTotal;
    }

    public void setShopAdMemberTotal(int shopAdMemberTotal) {
        this.shopAdMemberTotal = shopAdMemberTotal;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
