/*
 * Bean pairing a role's id and name with accountNumber, the count of accounts that hold the role.
 * It has plain getters and setters, and a missing count reads as 0.
 */
package com.bravenex.cashier.http.bean;

/**
 * A role of the shop and how many accounts hold it.
 */
public class RoleAccountListItem {
    public int roleId;
    public String roleName;
    public int accountNumber;

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(int accountNumber) {
        this.accountNumber = accountNumber;
    }
}
