/*
 * Loads the roles for the add-account screen and fills its role spinner. On success the returned
 * roles replace activity.roles. Their names are appended to roleNames, an ArrayAdapter over
 * roleNames is set on the spinner, and a RoleSpinnerSelectListener is attached that resolves a
 * selected position back into activity.roles. An empty list only shows a toast, and a failure
 * toasts the server message.
 */
package app.account;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.RoleShopListItem;
import com.bravenex.cashier.http.response.RoleShopListResponse;
import com.bravenex.cashier.uii.Setting.AccountManage.AddAccountActivity;

import common.util.ToastUtils;

public class RoleListRequest extends CashierVolleyRequest<RoleShopListResponse> {

    public final AddAccountActivity activity;

    public RoleListRequest(AddAccountActivity addAccountActivity, int method, String url,
                           Object jsonRequest, Context context, Boolean showPregressDialog,
                           String message){
        super(method,url,null,context,showPregressDialog,message);
        activity = addAccountActivity;
    }
    @Override
    public boolean onResponse(RoleShopListResponse roleListResponse) {
        boolean result = roleListResponse.getCode() == 0;
        if (result) {
            activity.roles = roleListResponse.getEntry();
            // With zero roles the spinner keeps its previous adapter and listener, and roleId is
            // not updated.
            if(activity.roles.size()>0){
                for (RoleShopListItem item : activity.roles){
                    // Names are added in the same order as roles, so spinner position i refers to
                    // roles.get(i) whenever roleNames started out empty.
                    activity.roleNames.add(item.getRoleName());
                }
                // The adapter wraps roleNames itself, so the spinner reads from that list.
                activity.roleAdapter = new ArrayAdapter<>(activity,
                        android.R.layout.simple_spinner_item, activity.roleNames);
                activity.roleAdapter.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);
                activity.spRoleList.setAdapter(activity.roleAdapter);
                // The listener is given this request rather than the activity, and reaches the
                // roles through request.activity.
                activity.spRoleList.setOnItemSelectedListener(new RoleSpinnerSelectListener(this));
            }else{
                ToastUtils.showToast("角色列表为空");
            }
        } else {
            if (roleListResponse.getMessage() != null) {
                ToastUtils.showToast(roleListResponse.getMessage());
            }
        }

        return result;
    }

}
