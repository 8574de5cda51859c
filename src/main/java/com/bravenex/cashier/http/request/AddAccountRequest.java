/*
 * Carries the values for an account add request: a name, a mobile number and four int ids or
 * codes, as public fields with matching getters and setters.
 */
package com.bravenex.cashier.http.request;

public class AddAccountRequest {
    public String accountName;
    public int accountType;
    public String mobile;
    /**
     * Like the other int fields, operationAccountId reads 0 until set, so a caller that skips a
     * setter leaves 0 here rather than an absent value.
     */
    public int operationAccountId;
    public int roleId;
    public int shopId;

    public String getAccountName() {
        return accountName;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getMobile() {
        return mobile;
    }

    public int getOperationAccountId() {
        return operationAccountId;
    }

    public int getRoleId() {
        return roleId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOperationAccountId(int operationAccountId) {
        this.operationAccountId = operationAccountId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
