/*
 * Shows a centered dialog whose buttons switch the login activity to phone or password mode or
 * close the dialog. Its layout's clicks are bound through ButterKnife in onCreate and routed to
 * onViewClicked, which reaches the activity through the callback.
 */
package com.bravenex.cashier.A_UtilsView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.login.LoginWXActivity;

import app.ui.login.LoginWXPresenter;

public class WechatErrorDailog extends Dialog {
    public Context context;
    public WechatErrorDailog.DialogCallback callback;

    /**
     * The callback must be a LoginWXPresenter, because both mode buttons cast it to reach its
     * activity. Choosing a mode leaves the dialog open; only iv_ok_title dismisses it.
     */
    @OnClick({R.id.tv_toPhone, R.id.tv_toPass, R.id.iv_ok_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toPhone:
                ((LoginWXPresenter)callback).activity.switchLoginMode(LoginWXActivity.LoginMode.phone);
                break;
            case R.id.tv_toPass:
                ((LoginWXPresenter)callback).activity.switchLoginMode(LoginWXActivity.LoginMode.pass);
                break;
            case R.id.iv_ok_title:
                dismiss();
                break;
        }
    }

    /**
     * Empty marker type; the dialog uses its callback only through the LoginWXPresenter cast.
     */
    public interface DialogCallback{
    }


    public WechatErrorDailog(Context context, WechatErrorDailog.DialogCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = View.inflate(context, R.layout.layout_wxlogin_error, null);
        getWindow().setContentView(root);
        // Binding must follow inflating root, since the binding looks the three clickable views up
        // by id inside it.
        ButterKnife.bind(this, root);
    }


    @Override
    public void show() {
        // Window attributes are changed once the dialog is shown: it is sized to wrap its content,
        // given the shape_dialog_bg background and centered.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
    }
}
