/*
 * Holds old, new and confirm password strings, along with shop id, mobile, SMS code, login name
 * and an int account id, and extends the empty BaseRequest.
 */
package com.bravenex.cashier.http.request;

public class RefundPassModiRequest extends BaseRequest{
    /**
     * confirmPassword :
     * newPassword :
     * oldPassword :
     * shopId :
     */

    public String confirmPassword = "";
    public String newPassword = "";
    public String oldPassword = "";
    public String shopId = "";
    public String mobile = "";
    public String smsCode = "";
    public String loginName = "";
    /**
     * accountId is the one int field; it starts at 0 and cannot be null, so 0 is its unset value.
     */
    public int accountId = 0;

    public int getAccountId() {
        return accountId;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    /**
     * Nothing here compares confirmPassword with newPassword; any such check happens outside this
     * object.
     */
    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
