/*
 * Provides a password-settings screen that opens the login-password and refund-password change
 * screens. initViews creates a RefundPassPresenter with this activity, and setPresenter stores the
 * presenter that onResume calls. On each resume the presenter is asked whether the shop has a
 * refund password, and getHasSetRefudPass sets the refund row's visibility and label from the
 * answer. Two preference flags, read when the activity object is built, decide whether the row can
 * appear and whether tapping it opens anything. onResume needs the presenter already set, or it
 * throws a NullPointerException.
 */
package com.bravenex.cashier.uii.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravenex.cashier.R;
import com.bravenex.cashier.mvp.contract.RefundPassContract;
import com.bravenex.cashier.mvp.presenter.RefundPassPresenter;

import common.util.ToastUtils;

import app.cashier.core.AppPreferences;

import f.l.ui.base.BaseActivity;

public class PaySettingActivity extends BaseActivity implements RefundPassContract.View {

    @BindView(R.id.tv_passLeft)
    public TextView tvPassLeft;
    @BindView(R.id.layout_refundPass)
    public RelativeLayout layoutRefundPass;
    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;

    /**
     * Stays false until the presenter reports. It is passed as the hasModify extra so the refund
     * screen knows whether a password already exists.
     */
    public Boolean hasSetRefundPass = false;
    /**
     * Both flags are read once, when the activity object is constructed, so later preference
     * changes take effect only after the screen is recreated.
     */
    public boolean refundPassHidden = AppPreferences.instance.isRefundPassLocked();
    public boolean refundPassVisible = !AppPreferences.instance.getBoolean(AppPreferences.KEY_MENU_REFUND_PWD);

    public RefundPassContract.Presenter presenter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding the decor view fills the @BindView fields through
        // PaySettingActivity_ViewBinding. The returned Unbinder is discarded, so nothing here
        // calls unbind.
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (RefundPassContract.Presenter) presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_setting;
    }

    @Override
    public void initViews() {
        tvMainTitle.setText("密码设置");
        new RefundPassPresenter(this, this);
    }

    @Override
    public void getCodeDone() {

    }

    @Override
    public void getHasSetRefudPass(Boolean hasSetRefundPass) {
        // When the refund-password menu preference is set, refundPassVisible is false. The row
        // then keeps the visibility the layout gives it, and the reported value is not stored.
        if(refundPassVisible){
            this.hasSetRefundPass = hasSetRefundPass;
            layoutRefundPass.setVisibility(View.VISIBLE);
            tvPassLeft.setText(hasSetRefundPass ? "修改退款密码" : "设置退款密码");
        }
    }

    @Override
    public void getSuperPhoneDone(String superPhone) {

    }

    @Override
    public void setMolinDone() {

    }

    @Override
    public void modidyPassCallBack(int result) {

    }

    @Override
    public void getMolinSelectsCallBack(int result) {

    }

    @OnClick({R.id.layout_loginPass, R.id.layout_refundPass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_loginPass:
                Intent intent = new Intent(this, LoginPassChangeActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_refundPass:
                // While the refund password is locked, the tap is ignored without any message.
                if (!refundPassHidden){
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("hasModify",hasSetRefundPass);
                    intent = new Intent(this, RefundPassChangeActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onError(String string) {
        ToastUtils.showToast(string);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Running the check on every resume refreshes the label after returning from
        // RefundPassChangeActivity. The shop id is sent as its decimal string.
        presenter.checkHasSetRefudPass(String.valueOf(AppPreferences.getInstance(this).getShopId()));
    }
}
