/*
 * Holds one pushChannel and registrationId pair as public strings; CreatePushQueueRequest carries
 * a list of these in its registrations field.
 */
package com.bravenex.cashier.http.bean;

public class RegistrationItem {
    /**
     * pushChannel :
     * registrationId :
     */

    public String pushChannel;
    public String registrationId;

    /**
     * This is the only constructor, so each instance needs both values up front. Null is stored as
     * given, and setters or direct field writes can change either value later.
     */
    public RegistrationItem(String pushChannel, String registrationId) {
        this.pushChannel = pushChannel;
        this.registrationId = registrationId;
    }

    public String getPushChannel() {
        return pushChannel;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setPushChannel(String pushChannel) {
        this.pushChannel = pushChannel;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
