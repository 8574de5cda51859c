/*
 * Bean describing one account the login can switch to: its own id, the shop it belongs to by id
 * and name, its login name and an integer account type. Each field has a plain getter and setter
 * and nothing is checked, so unset ints read as 0 and unset strings as null.
 */
package com.bravenex.cashier.http.bean;

/**
 * An account the login can switch to.
 */
public class AccountListItem {
    public int id;
    public int shopId;
    public String shopName;
    public String loginName;
    public int accountType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
}
