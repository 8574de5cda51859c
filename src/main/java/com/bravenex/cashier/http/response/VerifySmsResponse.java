/*
 * Holds the result of SMS verification. entry points to a LoginNameEntry with a list of
 * AccountListItem objects and a separate list of strings, both stored and returned as given.
 * Either list can be null when unset, and nothing links items of one list to the other.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.AccountListItem;

import java.util.ArrayList;

public class VerifySmsResponse extends ResponseBase{
    public LoginNameEntry entry;

    public class LoginNameEntry{
        public ArrayList<AccountListItem> accountList;
        public ArrayList<String> switchableList;

        public ArrayList<AccountListItem> getAccountList() {
            return accountList;
        }

        public ArrayList<String> getSwitchableList() {
            return switchableList;
        }

        public void setAccountList(ArrayList<AccountListItem> accountList) {
            this.accountList = accountList;
        }

        public void setSwitchableList(ArrayList<String> switchAbleList) {
            this.switchableList = switchAbleList;
        }
    }

    public LoginNameEntry getEntry() {
        return entry;
    }

    public void setEntry(LoginNameEntry entry) {
        this.entry = entry;
    }
}
