/*
 * Holds one menu entry: a display name and a list of Integer menu ids, stored by reference.
 */
package com.bravenex.cashier.http.bean;

import java.util.ArrayList;

public class MenuListItem {

    /**
     * menuIds : [0]
     * menuName : String
     */

    public ArrayList<Integer> menuIds;
    public String menuName;
    /**
     * hide is absent from the sample above and defaults to false, so an entry is visible unless
     * setHide(true) is called.
     */
    public boolean hide;

    public ArrayList<Integer> getMenuIds() {
        return menuIds;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuIds(ArrayList<Integer> menuIds) {
        this.menuIds = menuIds;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }
}
