/*
 * Receipt settings screen. It shows or hides the binding rows from a preference, keeps the
 * broadcast switch in step with a stored "ON"/"OFF" string, and offers a picker for the rounding
 * (抹零) mode. Rounding data goes through a RefundPassPresenter. initViews builds it, and it hands
 * itself back via setPresenter. Then getMolinSelects answers in getMolinSelectsCallBack, which
 * fills the label and makes the row clickable. After a change, setMolinDone queries again so the
 * label shows the saved value. The other RefundPassContract callbacks are left empty.
 */
package com.bravenex.cashier.uii.Setting.RecieptSetting;

import com.kongzue.dialog.v3.CustomDialog;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.configure.PickerOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.mvp.contract.RefundPassContract;
import com.bravenex.cashier.mvp.presenter.RefundPassPresenter;
import com.bravenex.cashier.uii.Setting.BindDevice.BindDeviceHomeAti;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;

import common.util.ToastUtils;

import app.cashier.core.AppPreferences;
import f.l.ui.base.BaseActivity;

import app.ui.reciept.MolinTypeListener;
import app.ui.reciept.ReceiptRuleDialogCallback;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 收据设置界面
 */
public class RecieptSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,RefundPassContract.View {
    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;
    @BindView(R.id.layout_bindcode)
    public RelativeLayout rlBindcode;
    @BindView(R.id.layout_bindnoti)
    public RelativeLayout rlBindnoti;
    @BindView(R.id.tv_moLinRight)
    public TextView tvMoLinRight;
    @BindView(R.id.layout_molin)
    public RelativeLayout layoutMolin;
    @BindView(R.id.sw_hequanbobao)
    public Switch swHequanbobao;



    /**
     * Read once when the activity object is created; while true, tapping the rounding row opens
     * nothing.
     */
    public boolean molinLocked = AppPreferences.getInstance(CashierApplication.appContext).isMolinLocked();//是否锁定抹零类型
    /**
     * Order matters: the presenter's selection index picks from this list, so index 2 shows
     * "四舍五入到元"; an index must lie in 0..4.
     */
    public ArrayList<String> molinArray = new ArrayList<>(Arrays.asList("不自动抹零","往下抹零到元","四舍五入到元","往下抹零到角","四舍五入到角"));
    /**
     * The rounding row is shown only when KEY_MENU_ZERO_CONFIG is false.
     */
    public boolean molinShow = !AppPreferences.instance.getBoolean(AppPreferences.KEY_MENU_ZERO_CONFIG);
    /**
     * Null until the presenter's constructor calls setPresenter, so nothing may use it before
     * initViews builds the presenter.
     */
    public RefundPassContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reciept_setting;
    }

    @Override
    public void initViews() {
        tvMainTitle.setText("收款设置");


        // KEY_MENU_BIND set to true hides both binding rows together.
        boolean showBindRows = !AppPreferences.getInstance(getApplicationContext()).getBoolean(AppPreferences.KEY_MENU_BIND);
        if (showBindRows) {
            rlBindnoti.setVisibility(View.VISIBLE);
            rlBindcode.setVisibility(View.VISIBLE);
        } else {
            rlBindnoti.setVisibility(View.GONE);
            rlBindcode.setVisibility(View.GONE);
        }

        String on = AppPreferences.instance.getString(AppPreferences.KEY_HEQUAN_BOBAO);
        // A missing or empty stored value counts as "ON", so the switch starts checked on first
        // use.
        if (ToastUtils.isEmpty(on)) {
            on = "ON";
        }
        swHequanbobao = findViewById(R.id.sw_hequanbobao);
        // The listener is attached before setChecked, so an actual state change writes back to
        // preferences. For example, with no stored value, the switch goes from unchecked to
        // checked and "ON" is saved. Setting false on an already unchecked switch fires nothing.
        swHequanbobao.setOnCheckedChangeListener(this);
        if (on.equalsIgnoreCase("ON")) {
            swHequanbobao.setChecked(true);
        } else {
            swHequanbobao.setChecked(false);
        }
        // Disabled until getMolinSelectsCallBack reports the current mode, so the picker cannot
        // open before the label is known.
        layoutMolin.setClickable(false);
        // the presenter hands itself back through setPresenter
        new RefundPassPresenter(this,this);
        presenter.getMolinSelects();
        layoutMolin.setVisibility(molinShow ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // buttonView.isChecked() gives the same value as the isChecked argument here.
        if (buttonView.isChecked()) {
            AppPreferences.instance.putString(AppPreferences.KEY_HEQUAN_BOBAO, "ON");
        } else {
            AppPreferences.instance.putString(AppPreferences.KEY_HEQUAN_BOBAO, "OFF");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this, getWindow().getDecorView());
    }


    /**
     * One handler serves all five ids and branches on the clicked view's id.
     */
    @OnClick({R.id.layout_bindcode, R.id.layout_bindnoti, R.id.tv_moLinLeft,R.id.layout_molin,R.id.layout_recieptBobao})
    public void onViewClicked(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.layout_bindcode:
                i = new Intent(RecieptSettingActivity.this, BindCodeHomeAti.class);
                startActivity(i);
                break;
            case R.id.layout_bindnoti:
                i = new Intent(RecieptSettingActivity.this, BindDeviceHomeAti.class);
                startActivity(i);
                break;
            case R.id.layout_recieptBobao:
                startActivity(new Intent(RecieptSettingActivity.this, BobaoSettingAty.class));
                break;
            case R.id.layout_molin:
                if(!molinLocked){
                    String title = "抹零配置";
                    // The chosen index is handled by MolinTypeListener, which gets this activity,
                    // not by this method.
                    MolinTypeListener lis = new MolinTypeListener(RecieptSettingActivity.this);
                    PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
                    options.context = this;
                    options.optionsSelectListener = lis;
                    options.isCenterLabel = true;
                    options.dividerColor = getResources().getColor(R.color.colorBgColor);
                    options.textSizeContent = 19;
                    options.decorView = null;
                    options.textContentTitle = title;
                    options.textContentCancel = "取消";
                    options.textContentConfirm = "确定";
                    options.textColorCancel = Color.BLACK;
                    options.textColorConfirm = Color.BLACK;
                    options.lineSpacingMultiplier = 2f;
                    // The wheel always opens on the first entry, whatever mode is currently shown.
                    options.option1 = 0;
                    OptionsPickerView<String> popupView = new OptionsPickerView<>(options);
                    // Only one column is used; the second and third option lists are null.
                    popupView.setPicker(molinArray,null,null);
                    popupView.show();
                }
                break;
            case R.id.tv_moLinLeft:
                // The rule dialog's content is built by ReceiptRuleDialogCallback on the custom
                // title layout; tapping outside dismisses it because it is cancelable.
                CustomDialog customDialog = CustomDialog.build(this,  R.layout.layout_custom_dialog_title, new ReceiptRuleDialogCallback(RecieptSettingActivity.this));
                customDialog.setAlign(CustomDialog.ALIGN.DEFAULT);
                customDialog.setCancelable(true);
                customDialog.show();
                break;
        }
    }

    @Override
    public void getHasSetRefudPass( Boolean hasSet) {
    }


    @Override
    public void getCodeDone() {
    }

    @Override
    public void getSuperPhoneDone(String code) {

    }


    @Override
    public void setPresenter(Object p) {
        // The cast throws ClassCastException if the object passed in is not a
        // RefundPassContract.Presenter.
        this.presenter = (RefundPassContract.Presenter) p;
    }

    @Override
    public void onError(String errorMsg) {
        // Presenter errors are shown to the user only as a toast; no state is changed.
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void getMolinSelectsCallBack(int selects) {
        // This is the only place the rounding row becomes clickable again after initViews disables
        // it.
        layoutMolin.setClickable(true);
        tvMoLinRight.setText(molinArray.get(selects));
    }

    @Override
    public void setMolinDone() {
        // Queries again instead of updating the label directly, so the text reflects what the
        // presenter reports back.
        presenter.getMolinSelects();
    }

    @Override
    public void modidyPassCallBack(int errCode) {

    }
}
