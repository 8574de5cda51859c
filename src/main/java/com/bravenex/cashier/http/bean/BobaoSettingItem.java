/*
 * Holds three display strings (title, detail, descri), built either through the static factory or
 * through the setters, which write the public fields unchanged.
 */
package com.bravenex.cashier.http.bean;

public class BobaoSettingItem {
    /**
     * descri : String
     * detail : String
     * title : String
     */

    public String descri;
    public String detail;
    public String title;

    /**
     * Fills a new instance through the setters. Its argument order is title, detail, descri, which
     * differs from the field order, so callers must pass detail second and descri last.
     */
    public static BobaoSettingItem makeBy(String title,String detail,String descri){
        BobaoSettingItem bobaoSettingItem = new BobaoSettingItem();
        bobaoSettingItem.setTitle(title);
        bobaoSettingItem.setDescri(descri);
        bobaoSettingItem.setDetail(detail);
        return bobaoSettingItem;
    }

    public String getDescri() {
        return descri;
    }

    public String getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }

    public void setDescri(String descri) {
        this.descri = descri;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
