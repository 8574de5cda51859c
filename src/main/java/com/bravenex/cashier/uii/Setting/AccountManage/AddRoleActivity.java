/*
 * Creates a role, or edits an existing role's menu permissions, depending on the "roleId" extra,
 * where 0 means a new role. A new role gets a filtered name field, preset switches and a request
 * for the menu mapping. An edit hides the name row and requests that role's menu list. menuItems
 * holds the menu entries whose hide flags the helpers read and write. syncMenuVisibility copies
 * each switch into the entry with the matching menu name, and hasVisibleCoreMenu checks that the
 * receipt and reconciliation entries are not both hidden.
 */
package com.bravenex.cashier.uii.Setting.AccountManage;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.bravenex.cashier.R;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.bean.MenuListItem;

import common.util.ToastUtils;

import f.l.ui.base.BaseActivity;
import app.account.MenuListRequest;
import app.account.RolePermissionRequest;

import java.util.ArrayList;

public class AddRoleActivity extends BaseActivity {


    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;
    @BindView(R.id.ll_role_name)
    public LinearLayout llRoleName;
    @BindView(R.id.et_rolet_name)
    public EditText etRoletName;
    /**
     * Each switch field is tied to a menu name only through syncMenuVisibility; the layout id
     * plays no part in that mapping.
     */
    @BindView(R.id.sw_reconciliation)
    public Switch swCollection;
    @BindView(R.id.sw_refund_pass)
    public Switch swReconciliation;
    @BindView(R.id.sw_molin)
    public Switch swRefundPass;
    @BindView(R.id.sw_member_mark)
    public Switch swBandPayCode;
    @BindView(R.id.sw_account_manage)
    public Switch swAccountManage;
    @BindView(R.id.sw_bandPayCode)
    public Switch swMolin;
    @BindView(R.id.sw_new_customer)
    public Switch swNewCustomer;
    @BindView(R.id.sw_cashier)
    public Switch swMemberMark;
    @BindView(R.id.bt_confirm_add)
    public Button btConfirmAdd;


    /**
     * These are compared with equals against getMenuName, so they must match the menu items' names
     * exactly.
     */
    public static String MENU_RECEIPT = "收款";
    public static String MENU_RECONCILIATION = "对账";
    public static String MENU_REFUND_PASSWORD = "修改退款密码";
    public static String MENU_BIND_PAY_CODE  = "绑定收款码与设备";
    public static String MENU_ZERO_CONFIG = "抹零配置";
    /**
     * Must be non-null before the visibility helpers run, since they iterate it directly.
     */
    public ArrayList<MenuListItem>  menuItems;

    public int roleId = 0;//0表示新增角色，否则表示编辑修改权限
    public boolean isEditMode=false;

    @Override
    public void initViews() {

        // A missing extra also gives 0, so starting without it opens add mode.
        roleId = getIntent().getIntExtra("roleId", 0);
        isEditMode=(roleId!=0)?true:false;
        tvMainTitle.setText(isEditMode?"修改权限":"新增角色");

        swCollection.setOnCheckedChangeListener((compoundButton, isChecked) -> {});

        swReconciliation.setOnCheckedChangeListener((compoundButton, isChecked) -> {});

        swRefundPass.setOnCheckedChangeListener((compoundButton, isChecked) -> {});

        swBandPayCode.setOnCheckedChangeListener((compoundButton, isChecked) -> {});
        swAccountManage.setOnCheckedChangeListener((compoundButton, isChecked) -> {});

        swMolin.setOnCheckedChangeListener((compoundButton, isChecked) -> {});

        swNewCustomer.setOnCheckedChangeListener((compoundButton, isChecked) -> {});

        swMemberMark.setOnCheckedChangeListener((compoundButton, isChecked) -> {});

        if (isEditMode) {
            //编辑模式

            llRoleName.setVisibility(View.GONE);
            // Edit mode fetches the role's current permissions with caching off; the name row is
            // hidden because only permissions change here.
            RolePermissionRequest request = new RolePermissionRequest(this, Request.Method.GET, UriUtils.getRoleMenuListUrl(roleId), null,this,Boolean.TRUE,"获取中");
            request.setShouldCache(false);
            request.send();
        } else {
            etRoletName.setFilters(new InputFilter[]{AddAccountActivity.nameFilter});
            // Defaults for a new role: only the first two switches start on.
            swCollection.setChecked(true);
            swReconciliation.setChecked(true);
            swRefundPass.setChecked(false);
            swBandPayCode.setChecked(false);
            swAccountManage.setChecked(false);
            swMolin.setChecked(false);
            swNewCustomer.setChecked(false);
            swMemberMark.setChecked(false);

            MenuListRequest request = new MenuListRequest(this, Request.Method.GET, UriUtils.getMenuMappingUrl(), null,this,Boolean.TRUE,"获取中");
            request.setShouldCache(false);
            request.send();

            // The watcher is added only in add mode, since edit mode has no name to type.
            etRoletName.addTextChangedListener(new RoleNameWatcher());
        }
        // Edit mode starts with the active background because it needs no name; add mode starts
        // inactive until a name is typed.
        btConfirmAdd.setBackground(getDrawable(isEditMode?R.drawable.account_button_bg:R.drawable.account_unable_bg));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against the decor view once super.onCreate has run.
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_role;
    }

    public class RoleNameWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String roleName = s.toString();
            // Any non-empty name, even a single character, switches to the active background.
            btConfirmAdd.setBackground(getDrawable(roleName.length()>0?R.drawable.account_button_bg:R.drawable.account_unable_bg));
        }
    }

    /**
     * 是否收款和对账都隐藏了
     *
     * @return 有可见的返回true，不可见的返回false
     */
    public final boolean hasVisibleCoreMenu() {
        // Both flags start false, so a menu with no receipt or reconciliation entry counts as
        // visible.
        boolean isCloseReceipt = false;
        boolean isCloseReconciliation = false;
        for (int i = 0; i < menuItems.size(); i++) {
            if (MENU_RECEIPT.equals(menuItems.get(i).getMenuName())) {
                isCloseReceipt = menuItems.get(i).isHide();
            } else if (MENU_RECONCILIATION.equals(menuItems.get(i).getMenuName())) {
                isCloseReconciliation = menuItems.get(i).isHide();
            }
        }
        // Example: receipt hidden and reconciliation shown gives true, and both hidden gives
        // false. If a name appears twice, the later entry's flag wins.
        if (isCloseReceipt && isCloseReconciliation) {
            return false;
        }
        return true;
    }

    /*
    * 设置按键对应的ishide
    * */
    public final void setMenuVisible(String key, boolean isChecked) {
        // Stops at the first entry whose name matches; a key that matches nothing changes nothing.
        for (int i = 0; i < menuItems.size(); i++) {
            if (key.equals(menuItems.get(i).getMenuName())) {
                // The hide flag is the inverse of the switch, so a checked switch means the menu
                // is shown.
                menuItems.get(i).setHide(!isChecked);
                break;
            }
        }
    }

    /**
     * 同步开关状态
     */
    public final void syncMenuVisibility() {
        // The keys for account management, new customers and member marketing are written inline
        // instead of as constants, but they are matched the same way.
        setMenuVisible(MENU_RECEIPT, swCollection.isChecked());
        setMenuVisible(MENU_RECONCILIATION, swReconciliation.isChecked());
        setMenuVisible(MENU_REFUND_PASSWORD, swRefundPass.isChecked());
        setMenuVisible(MENU_BIND_PAY_CODE, swBandPayCode.isChecked());
        setMenuVisible("账号权限管理", swAccountManage.isChecked());
        setMenuVisible(MENU_ZERO_CONFIG, swMolin.isChecked());
        setMenuVisible("新客引流", swNewCustomer.isChecked());
        setMenuVisible("会员营销", swMemberMark.isChecked());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            ToastUtils.hideKeyboardOnTouch(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

}
