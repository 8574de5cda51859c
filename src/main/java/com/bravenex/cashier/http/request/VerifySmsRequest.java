/*
 * Holds an app type, an SMS code and a phone number, all strings that stay null until set.
 */
package com.bravenex.cashier.http.request;

public class VerifySmsRequest {

    /**
     * appType : ios | android,mini_code
     * smsCode :
     * userPhone :
     */

    public String appType;
    public String smsCode;
    public String userPhone;

    public String getAppType() {
        return appType;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
