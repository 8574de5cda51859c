/*
 * Bundles a list of RegistrationItem pairs with a type, a shop id and a platform string for a push
 * queue request.
 */
package com.bravenex.cashier.http.request;

import com.bravenex.cashier.http.bean.RegistrationItem;

import java.util.ArrayList;

public class CreatePushQueueRequest {
    /**
     * registrations : [{"pushChannel":"","registrationId":""}]
     * type : 1
     * shopId : 1
     * platform : android
     */

    public int type;
    /**
     * shopId is a String here, unlike the numeric shopId in most other requests in this package,
     * so callers convert it themselves.
     */
    public String shopId;
    public String platform;
    public ArrayList<RegistrationItem> registrations;

    public String getPlatform() {
        return platform;
    }

    public ArrayList<RegistrationItem> getRegistrations() {
        return registrations;
    }

    public String getShopId() {
        return shopId;
    }

    public int getType() {
        return type;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Keeps the caller's list itself, so entries added to that list later are part of this request
     * too.
     */
    public void setRegistrations(ArrayList<RegistrationItem> registrations) {
        this.registrations = registrations;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
