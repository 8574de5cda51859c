package com.bravenex.cashier.http.bean;

/**
 * A role that can be given to an account.
 */
public class RoleShopListItem {
    /**
     * The id is a primitive int, so a missing roleId reads as 0 rather than null.
     */
    public int roleId;
    public String roleName;

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
