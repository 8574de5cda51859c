/*
 * Holds what a login reply returns. Entry is a LoginNameEntry that combines the account's identity
 * (names, mobile, role, type and ids) with its shop and industry, a token, a campaign flag and two
 * string lists. Each field has a plain getter and setter, with no checks or conversion.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

import java.util.ArrayList;

public class LoginNameResponse extends ResponseBase {

    public LoginNameEntry entry;

    public LoginNameEntry getEntry() {
        return entry;
    }

    public void setEntry(LoginNameEntry entry) {
        this.entry = entry;
    }

    /**
     * Non-static inner class, so building one directly needs an enclosing LoginNameResponse
     * instance.
     */
    public class LoginNameEntry{

        public String accountName;
        public String mobile;
        public String loginName;
        public String roleName;
        /**
         * enteringTime is kept as a string; no date parsing happens here.
         */
        public String enteringTime;
        /**
         * accountId, accountType, shopId, industryId and isTemporary are primitive ints, so any
         * the reply leaves out read as 0 rather than null. isTemporary is an int flag, not a
         * boolean, so compare it numerically.
         */
        public int accountId;
        public int accountType;
        public int shopId;
        public int industryId;
        public int isTemporary;
        public String shopName;
        /**
         * superMobile is a second mobile string, separate from mobile; this class sets no relation
         * between the two.
         */
        public String superMobile;
        /**
         * Primitive boolean, so a missing value reads as false.
         */
        public boolean campaignOnlineFlag;
        /**
         * Both lists hold plain strings. getSwitchableList and getAccountList return these same
         * list objects, so callers that modify them change this entry, and the setters keep the
         * caller's list without copying it.
         */
        public ArrayList<String> switchableList;
        public ArrayList<String> accountList;

        /**
         * token is exposed through getToken and setToken like the other fields; this class does
         * not keep it anywhere else or send it anywhere itself.
         */
        public String token;

        public boolean isCampaignOnlineFlag() {
            return campaignOnlineFlag;
        }

        public void setCampaignOnlineFlag(boolean campaignOnlineFlag) {
            this.campaignOnlineFlag = campaignOnlineFlag;
        }

        public int getIndustryId() {
            return industryId;
        }

        public void setIndustryId(int industryId) {
            this.industryId = industryId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getEnteringTime() {
            return enteringTime;
        }

        public void setEnteringTime(String enteringTime) {
            this.enteringTime = enteringTime;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public int getIsTemporary() {
            return isTemporary;
        }

        public void setIsTemporary(int isTemporary) {
            this.isTemporary = isTemporary;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getSuperMobile() {
            return superMobile;
        }

        public void setSuperMobile(String superMobile) {
            this.superMobile = superMobile;
        }

        public ArrayList<String> getSwitchableList() {
            return switchableList;
        }

        public void setSwitchableList(ArrayList<String> switchableList) {
            this.switchableList = switchableList;
        }

        public ArrayList<String> getAccountList() {
            return accountList;
        }

        public void setAccountList(ArrayList<String> accountList) {
            this.accountList = accountList;
        }
    }
}
