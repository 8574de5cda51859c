/*
 * Carries accountId, accountName, operationAccountId and roleId. The two account ids are separate
 * fields, and neither is derived from the other, so both must be set. Each int reads 0 until set.
 */
package com.bravenex.cashier.http.request;

public class UpdateAccountRoleRequest {
    public int accountId;
    public String accountName;
    public int operationAccountId;
    public int roleId;

    public int getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public int getOperationAccountId() {
        return operationAccountId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setOperationAccountId(int operationAccountId) {
        this.operationAccountId = operationAccountId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
