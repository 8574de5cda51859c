/*
 * Connects a LoginWXActivity to its layout: the constructor looks up each view by id under the
 * given root, casts it to the field's type and stores it on the activity. Each clickable view gets
 * a debouncing listener that forwards to onViewClicked and is also kept here, so unbind can detach
 * the listeners. unbind clears the activity's fields and these references and may be called only
 * once.
 */
package com.bravenex.cashier.uii.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;

public class LoginWXActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null means the bindings have been cleared.
     */
    public LoginWXActivity target;
    public View viewGetSmsCode;
    public View viewPassLayout;
    public View viewPhoneLayout;
    public View viewWechatLayout;
    public View viewWxLogin;
    public View viewLoginMode;
    public View viewLogin;

    public LoginWXActivity_ViewBinding(final LoginWXActivity loginWXActivity, View view) {
        this.target = loginWXActivity;
        // findRequiredView and its typed variants throw if the id is missing or the view has the
        // wrong type, and the description string names the field or method in that error, so a
        // renamed id fails at bind time rather than later.
        loginWXActivity.layoutWeixin = Utils.findRequiredViewAsType(view, R.id.layout_weixin, "field 'layoutWeixin'", ConstraintLayout.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_get_sms_code, "field 'tvGetSmsCode' and method 'onViewClicked'");
        loginWXActivity.tvGetSmsCode = Utils.castView(findRequiredView, R.id.tv_get_sms_code, "field 'tvGetSmsCode'", TextView.class);
        this.viewGetSmsCode = findRequiredView;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast
        // double tap on a bound view does not reach onViewClicked twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginWXActivity.onViewClicked(view2);
            }
        });
        loginWXActivity.layoutPassPhone = Utils.findRequiredViewAsType(view, R.id.layout_passPhone, "field 'layoutPassPhone'", ConstraintLayout.class);
        loginWXActivity.loading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loading'", ProgressBar.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.pass_layout, "field 'passLayout' and method 'onViewClicked'");
        loginWXActivity.passLayout = Utils.castView(findRequiredView2, R.id.pass_layout, "field 'passLayout'", LinearLayout.class);
        this.viewPassLayout = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginWXActivity.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.phone_layout, "field 'phoneLayout' and method 'onViewClicked'");
        loginWXActivity.phoneLayout = Utils.castView(findRequiredView3, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
        this.viewPhoneLayout = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginWXActivity.onViewClicked(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.wechat_layout, "field 'wechatLayout' and method 'onViewClicked'");
        // The wechat_layout view is cast only to check its type; no activity field receives it,
        // and only the stored reference and the click listener use it.
        Utils.castView(findRequiredView4, R.id.wechat_layout, "field 'wechatLayout'", LinearLayout.class);
        this.viewWechatLayout = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginWXActivity.onViewClicked(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.bt_wxlogin, "field 'btWxlogin' and method 'onViewClicked'");
        // The same applies to bt_wxlogin: it is checked as a Button but kept only for its click
        // listener.
        Utils.castView(findRequiredView5, R.id.bt_wxlogin, "field 'btWxlogin'", Button.class);
        this.viewWxLogin = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginWXActivity.onViewClicked(view2);
            }
        });
        loginWXActivity.etUsername = Utils.findRequiredViewAsType(view, R.id.et_username, "field 'etUsername'", EditText.class);
        loginWXActivity.etCode = Utils.findRequiredViewAsType(view, R.id.et_code, "field 'etCode'", EditText.class);
        loginWXActivity.etPassword = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'etPassword'", EditText.class);
        View findRequiredView6 = Utils.findRequiredView(view, R.id.tv_login_mode, "field 'tvLoginMode' and method 'onViewClicked'");
        loginWXActivity.tvLoginMode = Utils.castView(findRequiredView6, R.id.tv_login_mode, "field 'tvLoginMode'", TextView.class);
        this.viewLoginMode = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginWXActivity.onViewClicked(view2);
            }
        });
        // bt_login is bound only for its click, with no activity field and no type check.
        View findRequiredView7 = Utils.findRequiredView(view, R.id.bt_login, "method 'onViewClicked'");
        this.viewLogin = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginWXActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws, so each binding can be unbound once.
        LoginWXActivity loginWXActivity = this.target;
        if (loginWXActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the activity's fields drops its references to the view tree; any later use of
        // them in the activity throws NullPointerException.
        loginWXActivity.layoutWeixin = null;
        loginWXActivity.tvGetSmsCode = null;
        loginWXActivity.layoutPassPhone = null;
        loginWXActivity.loading = null;
        loginWXActivity.passLayout = null;
        loginWXActivity.phoneLayout = null;
        loginWXActivity.etUsername = null;
        loginWXActivity.etCode = null;
        loginWXActivity.etPassword = null;
        loginWXActivity.tvLoginMode = null;
        // Removing each listener stops clicks from reaching the activity after unbinding, because
        // every listener holds the activity.
        this.viewGetSmsCode.setOnClickListener(null);
        this.viewGetSmsCode = null;
        this.viewPassLayout.setOnClickListener(null);
        this.viewPassLayout = null;
        this.viewPhoneLayout.setOnClickListener(null);
        this.viewPhoneLayout = null;
        this.viewWechatLayout.setOnClickListener(null);
        this.viewWechatLayout = null;
        this.viewWxLogin.setOnClickListener(null);
        this.viewWxLogin = null;
        this.viewLoginMode.setOnClickListener(null);
        this.viewLoginMode = null;
        this.viewLogin.setOnClickListener(null);
        this.viewLogin = null;
    }
}
