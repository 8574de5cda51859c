/*
 * Carries a role name, a shop id and a list of MenuListItem entries for a role add request.
 */
package com.bravenex.cashier.http.request;

import com.bravenex.cashier.http.bean.MenuListItem;

import java.util.ArrayList;

public class AddRoleRequest {
    public ArrayList<MenuListItem> menuList;
    public String roleName;
    public int shopId;

    public ArrayList<MenuListItem> getMenuList() {
        return menuList;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getShopId() {
        return shopId;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to the caller's list show up
     * here; null is kept as is.
     */
    public void setMenuList(ArrayList<MenuListItem> menuList) {
        this.menuList = menuList;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
