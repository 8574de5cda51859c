/*
 * Pairs a roleId with allMenuList, a list of MenuListItem entries. The setter stores the given
 * list itself, so later edits to that list change this request.
 */
package com.bravenex.cashier.http.request;

import com.bravenex.cashier.http.bean.MenuListItem;

import java.util.ArrayList;

public class UpdateRoleMenuRequest {
    public ArrayList<MenuListItem> allMenuList;
    public int roleId;

    public ArrayList<MenuListItem> getAllMenuList() {
        return allMenuList;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setAllMenuList(ArrayList<MenuListItem> allMenuList) {
        this.allMenuList = allMenuList;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
