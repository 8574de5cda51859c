/*
 * Holds a logged-in user's id and display name, both given at construction, plus a phone number
 * and role type that are set afterwards; roleType stays 0 until setRoleType is called.
 */
package com.bravenex.cashier.data.model;

/**
 * The user a login produced.
 */
public class LoggedInUser {
    public String userId;
    public String displayName;
    public String mobilePhone;
    public int roleType;

    public LoggedInUser(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }
}
