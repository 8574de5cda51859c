/*
 * Carries a login name, two fee values and a shop id, all kept as strings with no parsing here.
 */
package com.bravenex.cashier.http.request;

public class RecieptRequest {
    /**
     * loginName :
     * notFavorFee :
     * orderFee :
     * shopId :
     */

    public String loginName = "";
    public String notFavorFee = "";
    public String orderFee = "";
    public String shopId = "";

    public String getLoginName() {
        return loginName;
    }

    public String getNotFavorFee() {
        return notFavorFee;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public String getShopId() {
        return shopId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setNotFavorFee(String notFavorFee) {
        this.notFavorFee = notFavorFee;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
