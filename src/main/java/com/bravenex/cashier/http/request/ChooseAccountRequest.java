/*
 * Wraps a single int accountId, which reads 0 until setAccountId is called.
 */
package com.bravenex.cashier.http.request;

public class ChooseAccountRequest {
    public int accountId;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }
}
