/*
 * Fetches the shop's roles for ModifyAccountDialog. On success it fills the dialog's roleList and
 * roleNames and binds them to the spinner with a RoleSpinnerListener.
 */
package app.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.RoleShopListItem;
import com.bravenex.cashier.http.response.RoleShopListResponse;

import common.util.ToastUtils;

public class RoleListRequest extends CashierVolleyRequest<RoleShopListResponse> {
    public RoleListRequest(ModifyAccountDialog dialog, int method, String url, Object body, Context context, Boolean showLoading, String message) {
        // The body argument is ignored and null is passed in its place.
        super(method, url, null, context, showLoading, message);
        this.dialog = dialog;
    }

    public final ModifyAccountDialog dialog;

    @Override
    public boolean onResponse(RoleShopListResponse roleListResponse) {
        // A non-zero code is a failure: the server message is toasted if present, false is
        // returned and the spinner stays empty.
        if (roleListResponse.getCode() != 0) {
            if(roleListResponse.getMessage()!= null) {
                ToastUtils.showToast(roleListResponse.getMessage());
            }
            return false;
        }

        dialog.roleList = roleListResponse.getEntry();
        // Names are added in roleList order so that spinner positions index roleList. An empty
        // list only shows a toast, sets no adapter and still returns true.
        if(dialog.roleList.size()>0){
            for (RoleShopListItem item : dialog.roleList){
                dialog.roleNames.add(item.getRoleName());
            }

            dialog.roleAdapter = new ArrayAdapter<>(dialog.context, android.R.layout.simple_spinner_item, dialog.roleNames);
            //设置下拉列表的风格
            dialog.roleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //将adapter 添加到spinner中
            dialog.roleSpinner.setAdapter(dialog.roleAdapter);
            //添加事件Spinner事件监听
            dialog.roleSpinner.setOnItemSelectedListener(new RoleSpinnerListener(this));
        } else {
            ToastUtils.showToast("角色列表为空");
        }

        return true;
    }
}
