/*
 * Connects the password-change screen's layout to fields of LoginPassChangeActivity, sends clicks
 * on three controls to its onViewClicked handler, and undoes all of this in unbind. The
 * constructor looks up each view by id in the source view, casts it to the field's type and stores
 * it on the target. A missing id or a wrong view type throws, so the constructor does not finish.
 * The three clickable views are kept in this object so that unbind can detach their listeners.
 * unbind may be called only once, after the constructor has run.
 */
package com.bravenex.cashier.uii.Setting;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;

public class LoginPassChangeActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null so that a second unbind call is detected.
     */
    public LoginPassChangeActivity target;

    /**
     * The view behind btGetCode, kept so that unbind can remove its click listener without going
     * through the target.
     */
    public View viewGetCode;

    public View viewForgetPass;

    public View viewConfirm;

    public LoginPassChangeActivity_ViewBinding(final LoginPassChangeActivity target, View source) {
        this.target = target;

        View view;
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        target.etOldPass = Utils.findRequiredViewAsType(source, R.id.et_oldPass, "field 'etOldPass'", EditText.class);
        target.tvOldpassError = Utils.findRequiredViewAsType(source, R.id.tv_oldpassError, "field 'tvOldpassError'", TextView.class);
        target.layoutOldPass = Utils.findRequiredViewAsType(source, R.id.layout_oldPass, "field 'layoutOldPass'", LinearLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // One lookup serves both the field and the click handler. The description names both, so a
        // failure message shows everything that needed this id.
        view = Utils.findRequiredView(source, R.id.bt_getCode, "field 'btGetCode' and method 'onViewClicked'");
        target.btGetCode = Utils.castView(view, R.id.bt_getCode, "field 'btGetCode'", TextView.class);
        viewGetCode = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after one it has already
        // passed on, so a quick double tap reaches onViewClicked only once. All three clickable
        // views share the same handler, which tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCodeError = Utils.findRequiredViewAsType(source, R.id.tv_codeError, "field 'tvCodeError'", TextView.class);
        target.layoutPhoneValid = Utils.findRequiredViewAsType(source, R.id.layout_phoneValid, "field 'layoutPhoneValid'", LinearLayout.class);
        target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_newPass, "field 'etNewPass'", EditText.class);
        target.tvNewPassError = Utils.findRequiredViewAsType(source, R.id.tv_newPassError, "field 'tvNewPassError'", TextView.class);
        target.layoutNewPass = Utils.findRequiredViewAsType(source, R.id.layout_newPass, "field 'layoutNewPass'", LinearLayout.class);
        target.etNewPassConfirm = Utils.findRequiredViewAsType(source, R.id.et_newPassConfirm, "field 'etNewPassConfirm'", EditText.class);
        target.tvNewPassConfirmError = Utils.findRequiredViewAsType(source, R.id.tv_newPassConfirmError, "field 'tvNewPassConfirmError'", TextView.class);
        target.layoutNewPassConfirm = Utils.findRequiredViewAsType(source, R.id.layout_newPassConfirm, "field 'layoutNewPassConfirm'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_forgetPass, "field 'tvForgetPass' and method 'onViewClicked'");
        target.tvForgetPass = Utils.castView(view, R.id.tv_forgetPass, "field 'tvForgetPass'", TextView.class);
        viewForgetPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbOldpassSecur = Utils.findRequiredViewAsType(source, R.id.cb_oldpassSecur, "field 'cbOldpassSecur'", CheckBox.class);
        target.cbNewPassSecur = Utils.findRequiredViewAsType(source, R.id.cb_newPassSecur, "field 'cbNewPassSecur'", CheckBox.class);
        target.cbNewPassConfirmSecur = Utils.findRequiredViewAsType(source, R.id.cb_newPassConfirmSecur, "field 'cbNewPassConfirmSecur'", CheckBox.class);
        target.tvPhoneDes = Utils.findRequiredViewAsType(source, R.id.tv_phoneDes, "field 'tvPhoneDes'", TextView.class);
        // These two views are looked up but not stored. The calls still make the binding fail if
        // the layout lacks them.
        Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
        Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginPassChangeActivity target = this.target;
        // Copying target into a local before clearing the field lets the rest of the method null
        // the target's views while this object no longer refers to the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMainTitle = null;
        target.etOldPass = null;
        target.tvOldpassError = null;
        target.layoutOldPass = null;
        target.etPhone = null;
        target.etCode = null;
        target.btGetCode = null;
        target.tvCodeError = null;
        target.layoutPhoneValid = null;
        target.etNewPass = null;
        target.tvNewPassError = null;
        target.layoutNewPass = null;
        target.etNewPassConfirm = null;
        target.tvNewPassConfirmError = null;
        target.layoutNewPassConfirm = null;
        target.tvForgetPass = null;
        target.cbOldpassSecur = null;
        target.cbNewPassSecur = null;
        target.cbNewPassConfirmSecur = null;
        target.tvPhoneDes = null;
        target.tvConfirm = null;

        // Listeners are removed through the kept views rather than the target's fields, because
        // those fields were just set to null.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewForgetPass.setOnClickListener(null);
        viewForgetPass = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
