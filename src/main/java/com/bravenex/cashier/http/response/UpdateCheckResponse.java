/*
 * Holds an update check result. entry points to an UpdateCheckEntry with a file size, URL, version
 * fields and a description. Only getUpdateDesc transforms its value; every other accessor reads or
 * writes a public field unchanged. UpdateCheckEntry is a non-static inner class, so it needs an
 * enclosing response instance.
 */
package com.bravenex.cashier.http.response;

import com.bravenex.cashier.common.volley.ResponseBase;

public class UpdateCheckResponse extends ResponseBase {
    public class UpdateCheckEntry{
        public String fileSize;
        /**
         * forceUpdate is an int whose values are not interpreted here. versionCode is a String and
         * versionNumber an int, and neither is derived from the other.
         */
        public int forceUpdate;
        public String occurUpdateTime;
        public String type;
        public String updateDesc;
        public String url;
        public String versionCode;
        public int versionNumber;

        public String getFileSize() {
            return fileSize;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public String getOccurUpdateTime() {
            return occurUpdateTime;
        }

        public String getType() {
            return type;
        }

        // Turns escaped "\n" sequences from the server into real line breaks; null stays null
        public String getUpdateDesc() {
            return updateDesc == null ? null : updateDesc.replace("\\n","\n");
        }

        public String getUrl() {
            return url;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public int getVersionNumber() {
            return versionNumber;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public void setForceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public void setOccurUpdateTime(String occurUpdateTime) {
            this.occurUpdateTime = occurUpdateTime;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateDesc(String updateDesc) {
            // Stores the text unconverted, so reading updateDesc directly, instead of through its
            // getter, still gives the literal backslash-n sequences.
            this.updateDesc = updateDesc;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionNumber(int versionNumber) {
            this.versionNumber = versionNumber;
        }
    }

    public UpdateCheckEntry entry;

    public UpdateCheckEntry getEntry() {
        return entry;
    }

    public void setEntry(UpdateCheckEntry entry) {
        this.entry = entry;
    }
}
