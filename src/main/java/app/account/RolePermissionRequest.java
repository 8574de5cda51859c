/*
 * Loads a role's menu permissions and sets the add-role screen's switches to match. On success the
 * returned entries are stored in menuItems and scanned one by one. Each item whose name equals one
 * of eight fixed menu names sets the matching switch to checked when the item is not hidden. An
 * empty list shows a toast, and a failure toasts the server message.
 */
package app.account;

import android.content.Context;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.response.MenuListResponse;
import com.bravenex.cashier.uii.Setting.AccountManage.AddRoleActivity;

import common.util.ToastUtils;

public class RolePermissionRequest extends CashierVolleyRequest<MenuListResponse> {

    public final AddRoleActivity activity;

    public RolePermissionRequest(AddRoleActivity addRoleActivity, int method, String url, Object jsonRequest, Context context, Boolean showPregressDialog, String message){
        super(method,url,null,context,showPregressDialog,message);
        activity = addRoleActivity;
    }
    @Override
    public boolean onResponse(MenuListResponse menuListResponse) {
        boolean result = menuListResponse.getCode() == 0;
        if (result) {
            // The list is stored before the switches are updated, so it is kept even when it turns
            // out to be empty.
            activity.menuItems = menuListResponse.getEntry();
            if(activity.menuItems.size()>0){
                // Every item is compared against all eight names. Items with other names are
                // ignored. A switch with no matching item keeps its previous state. If a name
                // appears twice, the later item decides. For example, an item with the collection
                // name and isHide() true leaves swCollection unchecked.
                for (int i = 0; i < activity.menuItems.size(); i++){
                    if("收款".equals(activity.menuItems.get(i).getMenuName())){
                        // The switch shows visibility, so its checked state is the inverse of the
                        // hide flag.
                        activity.swCollection.setChecked( !activity.menuItems.get(i).isHide());
                    }
                    if("对账".equals(activity.menuItems.get(i).getMenuName())){
                        activity.swReconciliation.setChecked( !activity.menuItems.get(i).isHide());
                    }
                    if("修改退款密码".equals(activity.menuItems.get(i).getMenuName())){
                        activity.swRefundPass.setChecked( !activity.menuItems.get(i).isHide());
                    }
                    if("绑定收款码与设备".equals(activity.menuItems.get(i).getMenuName())){
                        activity.swBandPayCode.setChecked( !activity.menuItems.get(i).isHide());
                    }
                    if("账号权限管理".equals(activity.menuItems.get(i).getMenuName())){
                        activity.swAccountManage.setChecked( !activity.menuItems.get(i).isHide());
                    }
                    if("抹零配置".equals(activity.menuItems.get(i).getMenuName())){
                        activity.swMolin.setChecked( !activity.menuItems.get(i).isHide());
                    }
                    if("新客引流".equals(activity.menuItems.get(i).getMenuName())){
                        activity.swNewCustomer.setChecked( !activity.menuItems.get(i).isHide());
                    }
                    if("会员营销".equals(activity.menuItems.get(i).getMenuName())){
                        activity.swMemberMark.setChecked( !activity.menuItems.get(i).isHide());
                    }
                }
            }else{
                ToastUtils.showToast("权限列表为空");
            }
        } else {
            if (menuListResponse.getMessage() != null) {
                ToastUtils.showToast(menuListResponse.getMessage());
            }
        }

        return result;
    }

}
