/*
 * Drives a screen that sets a refund password, changes it with the old one, or resets it with a
 * phone number and SMS code. initViews picks the starting mode from the "hasModify" intent extra,
 * and setModifyMode shows the field groups that mode needs. The confirm click checks length and
 * match locally before handing the values to the presenter. Results come back through the
 * RefundPassContract.View callbacks. A timer started after a code request drives the get-code
 * button through the handler, and onDestroy cancels it.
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

import common.util.ToastUtils;

import app.countdown.RefundPassCountdownTask;

import common.text.StringUtils;

import f.l.ui.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class RefundPassChangeActivity extends BaseActivity implements RefundPassContract.View {

    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;
    @BindView(R.id.et_oldPass)
    public EditText etOldPass;
    @BindView(R.id.tv_oldpassError)
    public TextView tvOldpassError;
    @BindView(R.id.layout_oldPass)
    public LinearLayout layoutOldPass;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.bt_getCode)
    public TextView btGetCode;
    @BindView(R.id.tv_codeError)
    public TextView tvCodeError;
    @BindView(R.id.layout_phoneValid)
    public LinearLayout layoutPhoneValid;
    @BindView(R.id.et_newPass)
    public EditText etNewPass;
    @BindView(R.id.tv_newPassError)
    public TextView tvNewPassError;
    @BindView(R.id.layout_newPass)
    public LinearLayout layoutNewPass;
    @BindView(R.id.et_newPassConfirm)
    public EditText etNewPassConfirm;
    @BindView(R.id.tv_newPassConfirmError)
    public TextView tvNewPassConfirmError;
    @BindView(R.id.layout_newPassConfirm)
    public LinearLayout layoutNewPassConfirm;
    @BindView(R.id.tv_forgetPass)
    public TextView tvForgetPass;
    @BindView(R.id.cb_oldpassSecur)
    public CheckBox cbOldpassSecur;
    @BindView(R.id.cb_newPassSecur)
    public CheckBox cbNewPassSecur;
    @BindView(R.id.cb_newPassConfirmSecur)
    public CheckBox cbNewPassConfirmSecur;
    @BindView(R.id.tv_confirm)
    public Button tvConfirm;


    /**
     * Read from the "hasModify" extra in initViews; true starts in secModidy and false or missing
     * starts in firstModidy.
     */
    public Boolean modifyFlag = false;//修改还是设置
    /**
     * Filled only through setPresenter; forget mode and every click path call it, so it must be
     * set before those run.
     */
    public RefundPassContract.Presenter presenter;

    public enum PassModifyMode {
        firstModidy,
        secModidy,
        forget
    }

    /**
     * Current screen mode; setModifyMode writes it, and the confirm handler, result callback and
     * color watcher all branch on it.
     */
    public PassModifyMode modifyMode = PassModifyMode.firstModidy;


    /**
     * Created afresh in getCodeDone and cancelled and nulled in onDestroy; it stays null until a
     * code request succeeds.
     */
    public Timer timer = null;
    public TimerTask timerTask = null;
    /**
     * Reset to 60 each time getCodeDone starts a countdown; it is public, so the countdown task
     * built with this activity can reach it.
     */
    public int countdownSeconds = 60;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds against the decor view so the annotated fields are filled before initViews reads
        // them.
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (RefundPassContract.Presenter) presenter;
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_refund_pass_change;
    }

    @Override
    public void initViews() {
        // The default of false means a launch without the extra is treated as a first-time setup.
        modifyFlag = getIntent().getBooleanExtra("hasModify", false);
        // Runs before the presenter is created below; firstModidy and secModidy never touch the
        // presenter, so this order is allowed.
        setModifyMode(modifyFlag ? PassModifyMode.secModidy : PassModifyMode.firstModidy);

        // All three password fields start masked; each checkbox below swaps its own field between
        // masked and plain text.
        etOldPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etNewPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etNewPassConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());

        cbOldpassSecur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etOldPass.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });
        cbNewPassSecur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etNewPass.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });
        cbNewPassConfirmSecur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etNewPassConfirm.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });

        new RefundPassPresenter(this, this);
        // One watcher instance is shared by all five inputs, so a change in any of them recomputes
        // the confirm button color from every field.
        ConfirmColorWatcher watcher = new ConfirmColorWatcher();
        etOldPass.addTextChangedListener(watcher);
        etNewPass.addTextChangedListener(watcher);
        etNewPassConfirm.addTextChangedListener(watcher);
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
    }

    /**
     * firstModidy and forget both fall through to the shared tail, which shows the new-password
     * rows and hides the old-password row. secModidy returns early with the old-password row and
     * the forget link shown. The forget link is made INVISIBLE rather than GONE, so it keeps its
     * space in the layout.
     */
    public final void setModifyMode(PassModifyMode mode) {
        this.modifyMode = mode;
        if (mode == PassModifyMode.firstModidy) {
            {
                tvMainTitle.setText("设置退款密码");
                layoutPhoneValid.setVisibility(View.GONE);
            }
        } else if (mode == PassModifyMode.secModidy) {
            tvMainTitle.setText("修改退款密码");
            layoutPhoneValid.setVisibility(View.GONE);
            layoutNewPass.setVisibility(View.VISIBLE);
            layoutNewPassConfirm.setVisibility(View.VISIBLE);
            layoutOldPass.setVisibility(View.VISIBLE);
            tvForgetPass.setVisibility(View.VISIBLE);
            return;
        } else {
            // Only this branch needs the presenter; the phone comes back through getSuperPhoneDone
            // and fills etPhone.
            presenter.getSuperPhone();
            tvMainTitle.setText("修改退款密码");
            layoutPhoneValid.setVisibility(View.VISIBLE);
        }
        layoutNewPass.setVisibility(View.VISIBLE);
        layoutNewPassConfirm.setVisibility(View.VISIBLE);
        layoutOldPass.setVisibility(View.GONE);
        tvForgetPass.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the initial press is checked, so the keyboard is hidden once per gesture; super is
        // still called so the touch reaches its target normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //点击editText其他地方，与软键盘收回
            ToastUtils.hideKeyboardOnTouch(ev, this.getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }


    //按钮点击事件
    @OnClick({R.id.bt_getCode, R.id.tv_confirm, R.id.tv_forgetPass})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.bt_getCode:
                presenter.getCode(false, etPhone.getText().toString());
                break;
            case R.id.tv_confirm:
                // All four error labels are cleared first, so only the error from this attempt
                // stays visible.
                tvOldpassError.setVisibility(View.GONE);
                tvNewPassError.setVisibility(View.GONE);
                tvNewPassConfirmError.setVisibility(View.GONE);
                tvCodeError.setVisibility(View.GONE);
                // Length comes from StringUtils.getTextLength; for example "12345" gives 5, so the
                // error shows and nothing is sent.
                if (StringUtils.getTextLength(etNewPass) < 6) {
                    tvNewPassError.setVisibility(View.VISIBLE);
                    return;
                }
                // The confirm field only has to equal the new password; "123456" and "123457" show
                // the confirm error and send nothing.
                if (etNewPass.getText().toString().equals(etNewPassConfirm.getText().toString())) {
                    if (modifyMode == PassModifyMode.firstModidy) {
                        // A first-time set has no old password, so an empty string is passed in
                        // its place.
                        presenter.modiPass(false, etNewPass.getText().toString(), etNewPassConfirm.getText().toString(), "");
                    } else if (modifyMode == PassModifyMode.secModidy) {
                        presenter.modiPass(false, etNewPass.getText().toString(), etNewPassConfirm.getText().toString(), etOldPass.getText().toString());
                    } else {
                        presenter.codeModiPass(false, etNewPass.getText().toString(), etNewPassConfirm.getText().toString(), etCode.getText().toString(), etPhone.getText().toString());
                    }

                } else {
                    tvNewPassConfirmError.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_forgetPass:
                setModifyMode(PassModifyMode.forget);

                break;
        }
    }


    @Override
    public void getHasSetRefudPass(Boolean pass) {
    }

    @Override
    public void modidyPassCallBack(int resultCode) {
        // 0 means success: a mode-dependent toast is shown and the screen closes 2000 ms later. 1
        // shows the old-password error. Any other code, such as 2 or -1, shows the code error.
        if (resultCode == 0) {
            ToastUtils.showToast(modifyMode == PassModifyMode.firstModidy ? "设置成功" : "修改成功", Toast.LENGTH_SHORT);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 2000);

            return;
        }
        if (resultCode == 1) {
            tvOldpassError.setVisibility(View.VISIBLE);
        } else {
            tvCodeError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMolinSelectsCallBack(int selectTpye) {
    }

    @Override
    public void getSuperPhoneDone(String phoneNo) {
        etPhone.setText(phoneNo);
    }

    @Override
    public void setMolinDone() {

    }

    /**
     * Schedules the countdown task to run at once and then every 1000 ms on the timer's own
     * thread.
     */
    @Override
    public void getCodeDone() {
        countdownSeconds = 60;
        timer = new Timer();
        timerTask = new RefundPassCountdownTask(this);
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onError(String errInfo) {
        ToastUtils.showToast(errInfo);
    }

    /**
     * Created on the thread that builds the activity, so its messages run on that thread and can
     * touch the views. what 1 restores the button text and makes it clickable again; what 2 shows
     * the String in obj and blocks clicks; other values are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    //恢复获取验证码按钮
                    btGetCode.setText(R.string.get_sms_code);
                    btGetCode.setClickable(true);
                    break;
                }
                case 2: {
                    //显示倒计时
                    String second = (String) msg.obj;
                    btGetCode.setText(second);
                    btGetCode.setClickable(false);
                    break;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Cancelling both stops any further scheduled runs, so no countdown messages are queued
        // after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        super.onDestroy();

    }

    /**
     * 按键变色
     */
    public class ConfirmColorWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * The button turns white only when every field the current mode needs is non-empty: two
         * fields for firstModidy, three for secModidy, four for forget. Otherwise it uses
         * colorBlueFF. Only the color changes, and confirm clicks are still handled whatever the
         * color.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (modifyMode == PassModifyMode.firstModidy && (StringUtils.getTextLength(etNewPass)) > 0 && StringUtils.getTextLength(etNewPassConfirm) > 0) {
                tvConfirm.setTextColor(getResources().getColor(R.color.white));
            } else if (modifyMode == PassModifyMode.secModidy && StringUtils.getTextLength(etNewPass) > 0 && StringUtils.getTextLength(etNewPassConfirm) > 0 && StringUtils.getTextLength(etOldPass) > 0) {
                tvConfirm.setTextColor(getResources().getColor(R.color.white));
            } else if (modifyMode == PassModifyMode.forget && StringUtils.getTextLength(etNewPass) > 0 && StringUtils.getTextLength(etNewPassConfirm) > 0 && StringUtils.getTextLength(etPhone) > 0 && StringUtils.getTextLength(etCode) > 0) {
                tvConfirm.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvConfirm.setTextColor(getResources().getColor(R.color.colorBlueFF));
            }

        }
    }
}
