/*
 * Plain holder for three strings, fileId, imgPath and imgPrefix, each null until a setter or a
 * direct field write fills it.
 */
package com.bravenex.cashier.http.bean;

/**
 * No constructor is declared, so the default no-argument one builds an empty instance.
 */
public class UploadModel {

    /**
     * fileId :
     * imgPath :
     * imgPrefix :
     */

    public String fileId;
    public String imgPath;
    public String imgPrefix;

    public String getFileId() {
        return fileId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getImgPrefix() {
        return imgPrefix;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgPrefix(String imgPrefix) {
        this.imgPrefix = imgPrefix;
    }
}
