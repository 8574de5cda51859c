/*
 * Login request bean holding the account name in userPhone, the password and an app type string,
 * each with a plain getter and setter; no field is checked or changed here.
 */
package com.bravenex.cashier.http.request;

/**
 * Account and password login; userPhone carries the account name.
 */
public class LoginNameRequest {
    public String userPhone;
    public String password;
    public String appType;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}
