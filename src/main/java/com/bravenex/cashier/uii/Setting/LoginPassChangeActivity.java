/*
 * Screen for setting, changing or resetting the login password, backed by a RefundPassContract
 * presenter. modifyType drives three things: which field groups are visible, which fields the
 * shared watcher requires before recoloring the confirm button, and which presenter call confirm
 * makes. initViews chooses secModidy, masks the three password fields and wires show/hide
 * checkboxes. It then creates a RefundPassPresenter and attaches one ConfirmColorWatcher to five
 * inputs. A successful code request starts a one-second Timer with a LoginPassCountdownTask.
 * codeHandler switches the get-code button between its label and a countdown text. onDestroy
 * cancels the timer.
 */
package com.bravenex.cashier.uii.Setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravenex.cashier.R;
import com.bravenex.cashier.mvp.contract.RefundPassContract;
import com.bravenex.cashier.mvp.presenter.RefundPassPresenter;
import com.bravenex.cashier.uii.Setting.RefundPassChangeActivity.PassModifyMode;

import common.util.ToastUtils;

import common.text.StringUtils;
import app.cashier.core.AppPreferences;
import f.l.ui.base.BaseActivity;
import app.countdown.LoginPassCountdownTask;

import java.util.Timer;
import java.util.TimerTask;

public class LoginPassChangeActivity extends BaseActivity implements RefundPassContract.View {

    @BindView(R.id.et_old_pass)
    public EditText etOldPass;
    @BindView(R.id.cb_old_pass_secur)
    public CheckBox cbOldpassSecur;
    @BindView(R.id.et_new_pass)
    public EditText etNewPass;
    @BindView(R.id.cb_new_pass_secur)
    public CheckBox cbNewPassSecur;
    @BindView(R.id.et_new_pass_confirm)
    public EditText etNewPassConfirm;
    @BindView(R.id.cb_new_pass_confirm_secur)
    public CheckBox cbNewPassConfirmSecur;
    @BindView(R.id.tv_confirm)
    public Button tvConfirm;

    @BindView(R.id.layout_oldPass)
    public LinearLayout layoutOldPass;
    @BindView(R.id.layout_newPass)
    public LinearLayout layoutNewPass;
    @BindView(R.id.layout_newPass_confirm)
    public LinearLayout layoutNewPassConfirm;

    @BindView(R.id.tv_oldPass_error)
    public TextView tvOldpassError;
    @BindView(R.id.tv_newPass_error)
    public TextView tvNewPassError;
    @BindView(R.id.tv_newPassConfirm_error)
    public TextView tvNewPassConfirmError;

    @BindView(R.id.layout_phone_valid)
    public LinearLayout layoutPhoneValid;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.bt_getCode)
    public TextView btGetCode;
    @BindView(R.id.tv_code_error)
    public TextView tvCodeError;

    @BindView(R.id.tv_forgetPass)
    public TextView tvForgetPass;

    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;
    @BindView(R.id.tv_phoneDes)
    public TextView tvPhoneDes;

    /**
     * The default firstModidy is overwritten by initViews, which uses isSecondModify.
     */
    public PassModifyMode modifyType = PassModifyMode.firstModidy;
    /**
     * As initialized this is true, so initViews selects secModidy.
     */
    public Boolean isSecondModify = true;//判断为第一次修改还是第二次修改。


    //计时器
    public Timer codeTimer;
    public TimerTask codeTimerTask;
    /**
     * Reset to 60 on each successful code request in getCodeDone.
     */
    public int countdownSeconds = 60;

    public RefundPassContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window's decor view is the source for all @BindView lookups.
        ButterKnife.bind(this, this.getWindow().getDecorView());


    }

    @Override
    public void setPresenter(Object presenter) {
        // A value that is not a RefundPassContract.Presenter throws ClassCastException here.
        this.presenter = (RefundPassContract.Presenter) presenter;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_pass_change;
    }

    @Override
    public void initViews() {
        applyModifyType(isSecondModify ? PassModifyMode.secModidy : PassModifyMode.firstModidy);

        /*设置密码框的显示样式为小圆点*/
        etOldPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etNewPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etNewPassConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());

        cbOldpassSecur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                etOldPass.setTransformationMethod(isCheck ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());//显示// 隐藏
            }
        });
        cbNewPassSecur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                etNewPass.setTransformationMethod(isCheck ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());//显示密码// 隐藏密码
            }
        });
        cbNewPassConfirmSecur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                etNewPassConfirm.setTransformationMethod(isCheck ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());//显示 隐藏
            }
        });

        // The new presenter is not stored here; the presenter field is assigned only through
        // setPresenter.
        new RefundPassPresenter(this, this);


        tvPhoneDes.setVisibility(View.GONE);
        etOldPass.setHint("请输入当前登录密码");
        // One watcher serves all five inputs, so any edit re-evaluates the whole form for the
        // current mode.
        ConfirmColorWatcher textWatcher = new ConfirmColorWatcher();
        etOldPass.addTextChangedListener(textWatcher);
        etNewPass.addTextChangedListener(textWatcher);
        etNewPassConfirm.addTextChangedListener(textWatcher);
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is passed to hideKeyboardOnTouch, once per touch, before normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            ToastUtils.hideKeyboardOnTouch(ev, this.getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only bt_getCode, tv_forgetPass and tv_confirm have cases; clicks on the layouts and et_phone
     * fall through and do nothing.
     */
    @OnClick({R.id.layout_oldPass, R.id.layout_newPass, R.id.layout_newPass_confirm, R.id.layout_phone_valid,
        R.id.tv_confirm, R.id.bt_getCode, R.id.et_phone, R.id.tv_forgetPass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_getCode:
                presenter.getCode(true, etPhone.getText().toString());
                break;
            case R.id.tv_forgetPass:
                applyModifyType(PassModifyMode.forget);
                break;
            case R.id.tv_confirm:
                // All four error labels are hidden first, so only the failure from this attempt is
                // shown.
                tvOldpassError.setVisibility(View.GONE);
                tvNewPassError.setVisibility(View.GONE);
                tvNewPassConfirmError.setVisibility(View.GONE);
                tvCodeError.setVisibility(View.GONE);

                // If getTextLength reports 5, only the new-password error shows; at 6 or more with
                // a different confirmation, only the confirm error shows; matching values go on to
                // the presenter.
                if (StringUtils.getTextLength(etNewPass) < 6) {
                    tvNewPassError.setVisibility(View.VISIBLE);
                } else if (!etNewPass.getText().toString().equals(etNewPassConfirm.getText().toString())) {
                    tvNewPassConfirmError.setVisibility(View.VISIBLE);
                } else {
                    // firstModidy sends an empty old password, secModidy sends the typed old
                    // password, and any other mode, such as forget, sends the SMS code and phone
                    // instead.
                    if (modifyType == PassModifyMode.firstModidy) {
                        presenter.modiPass(true, etNewPass.getText().toString(), etNewPassConfirm.getText().toString(), "");
                    } else if (modifyType == PassModifyMode.secModidy) {
                        presenter.modiPass(true, etNewPass.getText().toString(), etNewPassConfirm.getText().toString(), etOldPass.getText().toString());
                    } else {
                        presenter.codeModiPass(true, etNewPass.getText().toString(), etNewPassConfirm.getText().toString(), etCode.getText().toString(), etPhone.getText().toString());
                    }
                }
                break;
        }
    }

    @Override
    public void getCodeDone() {
        // success 显示倒计时
        countdownSeconds = 60;
        // Timer runs the task on its own background thread every 1000 ms, starting immediately,
        // not on the UI thread.
        codeTimer = new Timer();
        codeTimerTask = new LoginPassCountdownTask(this);
        codeTimer.schedule(codeTimerTask, 0, 1000);
    }

    @Override
    public void setMolinDone() {
    }

    @Override
    public void getMolinSelectsCallBack(int mIsNormal) {
    }

    @Override
    public void getHasSetRefudPass(Boolean isHasSet) {
    }

    @Override
    public void modidyPassCallBack(int status) {
        // Status 0 shows "设置成功" in firstModidy and "修改成功" otherwise, then finishes after 2000 ms.
        // Status 1 marks the old password wrong, and any other value, such as 2, marks the code
        // wrong.
        if (status == 0) {
            ToastUtils.showToast(modifyType == PassModifyMode.firstModidy ? "设置成功" : "修改成功", Toast.LENGTH_SHORT);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000L);
        } else {
            (status == 1 ? tvOldpassError : tvCodeError).setVisibility(View.VISIBLE);
        }
    }

    /**
     * A no-argument Handler created in a field initializer binds to the Looper of the thread
     * constructing the activity.
     */
    public Handler codeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 1 restores the label and re-enables the button.
                case 1:
                    btGetCode.setText(R.string.get_sms_code);
                    btGetCode.setClickable(true);
                    break;

                case 2:
                    // what 2 expects msg.obj to be a String; any other type throws
                    // ClassCastException.
                    String time = (String) msg.obj;
                    btGetCode.setText(time);
                    btGetCode.setClickable(false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onError(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * firstModidy and the catch-all forget branch fall through to the shared tail, which shows
     * both new-password rows, hides the old-password row and makes the forget link invisible.
     * secModidy returns early with every row and the forget link visible.
     */
    public final void applyModifyType(PassModifyMode type) {
        modifyType = type;
        if (type == PassModifyMode.firstModidy) {
            tvMainTitle.setText("设置登录密码");
            layoutPhoneValid.setVisibility(View.GONE);
        } else if (type == PassModifyMode.secModidy) {
            tvMainTitle.setText("修改登录密码");
            layoutPhoneValid.setVisibility(View.GONE);
            layoutNewPass.setVisibility(View.VISIBLE);
            layoutNewPassConfirm.setVisibility(View.VISIBLE);
            layoutOldPass.setVisibility(View.VISIBLE);
            tvForgetPass.setVisibility(View.VISIBLE);
            return;
        } else {
            // Forget mode pre-fills the phone field with the stored mobile number.
            String phone = AppPreferences.instance.getString(AppPreferences.KEY_MOBILE);
            etPhone.setText(phone);
            tvMainTitle.setText("忘记登录密码");
            layoutPhoneValid.setVisibility(View.VISIBLE);
        }
        layoutNewPass.setVisibility(View.VISIBLE);
        layoutNewPassConfirm.setVisibility(View.VISIBLE);
        layoutOldPass.setVisibility(View.GONE);
        tvForgetPass.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        // Both are cancelled and nulled, so a Timer stopped here is never cancelled twice.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        if (codeTimerTask != null) {
            codeTimerTask.cancel();
            codeTimerTask = null;
        }
        super.onDestroy();
    }


    public class ConfirmColorWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The rule is the same in every mode: blue while any required field is empty, white
            // once all are filled. For example, in secModidy with the new and confirm fields
            // filled but the old one empty, the button is blue. firstModidy requires the new and
            // confirm fields. secModidy also requires the old password. Any other mode requires
            // the new, confirm, phone and code fields.
            if (modifyType == PassModifyMode.firstModidy && (StringUtils.getTextLength(etNewPass) <= 0 || StringUtils.getTextLength(etNewPassConfirm) <= 0)
                || modifyType == PassModifyMode.secModidy && (StringUtils.getTextLength(etNewPass) <= 0 || StringUtils.getTextLength(etNewPassConfirm) <= 0 || StringUtils.getTextLength(etOldPass) <= 0)
                || modifyType != PassModifyMode.firstModidy && modifyType != PassModifyMode.secModidy && (StringUtils.getTextLength(etNewPass) <= 0 || StringUtils.getTextLength(etNewPassConfirm) <= 0 || StringUtils.getTextLength(etPhone) <= 0 || StringUtils.getTextLength(etCode) <= 0)) {
                tvConfirm.setTextColor(getResources().getColor(R.color.colorBlueFF));
            } else {
                tvConfirm.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void getSuperPhoneDone(String result) {

    }
}
