/*
 * Collects a name and a mobile number for a new shop account, and fetches the shop's roles when
 * the screen opens. One shared text watcher restyles the confirm button once both fields have
 * text. The binding's click handler does the real validation and sends the request. The name field
 * accepts only what the static nameFilter allows, and AddRoleActivity reuses that filter.
 */
package com.bravenex.cashier.uii.Setting.AccountManage;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.bean.RoleShopListItem;

import common.util.ToastUtils;

import common.text.StringUtils;
import app.cashier.core.AppPreferences;
import f.l.ui.base.BaseActivity;
import app.account.RoleListRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddAccountActivity extends BaseActivity {

    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;
    @BindView(R.id.spinner_role_list)
    public Spinner spRoleList;
    @BindView(R.id.bt_confirm_add)
    public Button btConfirmAdd;
    @BindView(R.id.et_mobile)
    public EditText etMobile;
    @BindView(R.id.et_acconut_name)
    public EditText etAcconutName;

    public List<String> roleNames = new ArrayList<>();
    public ArrayAdapter<String> roleAdapter;
    public ArrayList<RoleShopListItem> roles;

    /**
     * Read by the binding's confirm click: 0 sends account type 4 with no role, and any other
     * value sends type 2 with this role id.
     */
    public int roleId;

    @Override
    public void initViews() {
        tvMainTitle.setText("新增账号");
        etAcconutName.setFilters(new InputFilter[]{nameFilter});

        int shopId = AppPreferences.getInstance(CashierApplication.appContext).getShopId();

        // Requests the stored shop's roles when the screen opens; caching is turned off next, so
        // each opening asks again instead of reusing a cached reply.
        RoleListRequest request = new RoleListRequest(this, Request.Method.GET, UriUtils.getRoleShopListUrl(shopId), null,this,Boolean.TRUE,"获取中");
        request.setShouldCache(false);
        request.send();

        // One watcher serves both fields, because afterTextChanged rereads both fields instead of
        // using the edited text.
        InputWatcher inputWatcher =new InputWatcher();
        etAcconutName.addTextChangedListener(inputWatcher);
        etMobile.addTextChangedListener(inputWatcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_account;
    }


    public class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Boolean hasContent;
            hasContent = StringUtils.getTextLength(etAcconutName) > 0 && StringUtils.getTextLength(etMobile) > 0;
            // Only the background changes and the button stays clickable, so the click handler has
            // to repeat the checks.
            btConfirmAdd.setBackground(getDrawable(hasContent ? R.drawable.account_button_bg : R.drawable.account_unable_bg));
        }
    }

    public static InputFilter nameFilter = new InputFilter() {
        // Matches any character other than ASCII letters, digits, underscore and the CJK range
        // U+4E00 to U+9FA5.
        public Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            // The whole inserted text is checked as a block: typing or pasting "ab-c" is rejected
            // entirely and none of it is kept, while "ab_c" passes unchanged.
            if (!matcher.find()) {
                // Returning null tells the framework to accept the input as it is.
                return null;
            } else {
                ToastUtils.showToast("只能输入中文、英文和数字");
                return "";
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Hides the soft keyboard on a down touch, then still passes the event on so taps
            // reach their views.
            ToastUtils.hideKeyboardOnTouch(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }


}
