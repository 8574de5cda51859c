/*
 * Describes a list of bound devices: entry holds one BindDevice per device, each with an id, a
 * numeric type, a display name and a creation time.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

import java.util.ArrayList;

public class BindDeviceResponse extends ResponseBase {

    public ArrayList<BindDevice> entry;

    public ArrayList<BindDevice> getEntry() {
        return entry;
    }

    public void setEntry(ArrayList<BindDevice> entry) {
        this.entry = entry;
    }

    public class BindDevice {

        /**
         * createTime is a string array rather than one string, so callers must join its parts or
         * pick from them.
         */
        public String[] createTime;
        public String deviceId;
        /**
         * deviceType is a primitive int, so a missing value reads as 0 rather than null;
         * deviceTypeName carries the text to show.
         */
        public int deviceType;
        public String deviceTypeName;

        public String[] getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String[] createTime) {
            this.createTime = createTime;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }
    }
}
