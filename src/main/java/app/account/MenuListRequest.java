/*
 * Fetches the menu list for the add-role screen. On code 0 it stores the returned entries in the
 * activity's menuItems field. Nothing is redrawn here. On failure the server's message is toasted
 * if present, and menuItems is left as it was.
 */
package app.account;

import android.content.Context;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.response.MenuListResponse;
import com.bravenex.cashier.uii.Setting.AccountManage.AddRoleActivity;

import common.util.ToastUtils;

public class MenuListRequest extends CashierVolleyRequest<MenuListResponse> {

    public final AddRoleActivity activity;

    public MenuListRequest(AddRoleActivity addRoleActivity, int method, String url, Object jsonRequest, Context context, Boolean showPregressDialog, String message){
        super(method,url,null,context,showPregressDialog,message);
        activity = addRoleActivity;
    }
    @Override
    public boolean onResponse(MenuListResponse menuListResponse) {
        boolean result = menuListResponse.getCode() == 0;
        if (result) {
            // Replaces the whole list rather than merging into it.
            activity.menuItems = menuListResponse.getEntry();

        } else {
            if (menuListResponse.getMessage() != null) {
                ToastUtils.showToast(menuListResponse.getMessage());
            }
        }

        return result;
    }

}
