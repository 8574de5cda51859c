/*
 * Pairs a LoginNameResponse.LoginNameEntry reference with a whichEnd string. The accessors store
 * and return both unchanged, so the userInfo object is shared, not copied.
 */
package com.bravenex.cashier.http.bean;

import com.bravenex.cashier.http.response.LoginNameResponse;

public class JsInfoItem {

    /**
     * userInfo : LoginNameEntry
     * whichEnd : String
     */

    public LoginNameResponse.LoginNameEntry userInfo;
    public String whichEnd;

    public LoginNameResponse.LoginNameEntry getUserInfo() {
        return userInfo;
    }

    public String getWhichEnd() {
        return whichEnd;
    }

    public void setUserInfo(LoginNameResponse.LoginNameEntry userInfo) {
        this.userInfo = userInfo;
    }


    public void setWhichEnd(String whichEnd) {
        this.whichEnd = whichEnd;
    }

}
