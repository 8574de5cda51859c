/*
 * Bean for one sub-account row: account id, display name, integer type, role name, login name and
 * mobile number, each with a plain getter and setter and no checks. An int field the server leaves
 * out reads as 0, which differs from the super-admin type 1.
 */
package com.bravenex.cashier.http.bean;

/**
 * A sub-account of the shop; accountType 1 is the super admin.
 */
public class BossAccountListItem {
    public int accountId;
    public String accountName;
    public int accountType;
    public String roleName;
    public String loginName;
    public String mobile;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Compare this with 1 to tell the super admin from the other accounts.
     */
    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
