/*
 * Edits an account's name and role. onCreate fills the name field, applies a name filter and sends
 * a GET for the shop's roles. RoleListRequest then fills roleList, roleNames and the spinner, and
 * RoleSpinnerListener writes the chosen roleId back here. The right button validates the name and
 * posts the update through UpdateRoleRequest, which tells the listener true and dismisses on
 * success. The fields are public because those helper classes read and write them directly.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.bean.RoleShopListItem;
import com.bravenex.cashier.http.request.UpdateAccountRoleRequest;
import com.bravenex.cashier.uii.Setting.AccountManage.AddAccountActivity;

import common.util.ToastUtils;

import app.cashier.core.AppPreferences;


import java.util.ArrayList;
import java.util.List;

/**
 * @describe 修改账号确认框
 */
public class ModifyAccountDialog extends Dialog implements View.OnClickListener {
    /**
     * Told false on cancel here, and true by UpdateRoleRequest once the change is saved.
     */
    public ModifyListener listener;
    public TextView titleTipsView;
    public TextView leftTextView;
    public TextView rightTextView;
    public EditText accountNameEdit; //账户名
    public Spinner roleSpinner;   //角色列表
    public String title;
    public String accountName;
    /**
     * Id of the account being edited, sent as the target of the update.
     */
    public int accountId;
    public String leftText;
    public String rightText;
    /**
     * Filled by RoleListRequest in the same order as roleList, so a spinner position indexes both.
     */
    public List<String> roleNames = new ArrayList<>();
    public ArrayList<RoleShopListItem> roleList; //角色列表
    public Context context;
    public ArrayAdapter<String> roleAdapter;    //角色选项卡
    /**
     * Stays 0 until RoleSpinnerListener sets it, and it is sent as-is in the update.
     */
    public int roleId;


    public ModifyAccountDialog(Context context, String title, String accountName, int accountId, String leftText, String rightText, ModifyListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.accountName = accountName;
        this.accountId = accountId;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener, neither cancel nor save does anything, and no request is sent.
        if (null == listener) {
            return;
        }

        switch (v.getId()) {
            case R.id.dialog_left_tv:
                listener.onResult(false);
                // Cancel dismisses at once. Save does not dismiss here; closing waits for
                // UpdateRoleRequest's success.
                super.dismiss();
                break;
            case R.id.dialog_right_tv:
                String accountName = accountNameEdit.getText().toString();
                // An empty name or one longer than 20 chars shows a toast and keeps the dialog
                // open. For example, 20 chars pass and 21 fail.
                if (accountName.isEmpty() || accountName.length() > 20) {
                    ToastUtils.showToast("请输入20个字以内的名称");
                    return;
                } else {
                    AppPreferences storage = AppPreferences.getInstance(CashierApplication.appContext);
                    // The operating account id comes from stored preferences and is separate from
                    // accountId, the account being changed.
                    int mOperationAccountId = storage.getAccountId();
                    UpdateAccountRoleRequest roleRequest = new UpdateAccountRoleRequest();
                    roleRequest.setOperationAccountId(mOperationAccountId);
                    roleRequest.setAccountName(accountName);
                    roleRequest.setAccountId(accountId);
                    roleRequest.setRoleId(roleId);

                    String updateUrl = UriUtils.getUpdateAccountRoleUrl();
                    UpdateRoleRequest updateRoleRequest = new UpdateRoleRequest(this, Request.Method.POST, updateUrl, roleRequest);
                    updateRoleRequest.setShouldCache(false);
                    updateRoleRequest.send();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_layout);
        accountNameEdit = findViewById(R.id.et_acconut_name);
        accountNameEdit.setText(accountName);

        // The shared name filter limits what can be typed; the length check on save still applies.
        InputFilter[] filters = {AddAccountActivity.nameFilter};
        accountNameEdit.setFilters(filters);

        roleSpinner = findViewById(R.id.spinner_role_list);
        titleTipsView = (TextView) findViewById(R.id.tv_title_tips);
        if (null != title) {
            titleTipsView.setText(title);
        }

        leftTextView = (TextView) findViewById(R.id.dialog_left_tv);
        if (null != leftText) {
            leftTextView.setText(leftText);
        }

        rightTextView = (TextView) findViewById(R.id.dialog_right_tv);
        if (null != rightText) {
            rightTextView.setText(rightText);
        }

        leftTextView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);

        AppPreferences storage = AppPreferences.getInstance(CashierApplication.appContext);
        int shopId = storage.getShopId();

        // The role list is fetched on each onCreate, with a "获取中" loading message shown while it
        // runs.
        String roleSelectUrl = UriUtils.getRoleShopListUrl( shopId);
        RoleListRequest request = new RoleListRequest(this, Request.Method.GET, roleSelectUrl, null, context, true, "获取中");
        request.setShouldCache(false);
        request.send();
    }

    @Override
    public void show() {
        super.show();

        // The window wraps its content and is centred vertically, after super.show().
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        getWindow().setAttributes(params);
    }

    /**
     * 二次确认监听器
     */
    public interface ModifyListener{
        void onResult(boolean modified);
    }
}
