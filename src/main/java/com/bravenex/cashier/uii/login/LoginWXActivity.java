/*
 * Drives a login screen with three modes held in loginMode: a WeChat panel and a shared
 * phone/password panel whose fields change with the mode. Clicks arrive at onViewClicked, which
 * either switches mode through switchLoginMode or validates the fields and sends a Volley request
 * built from a UriUtils URL. On an account response, handleLoginSuccess stores the returned
 * account in AppPreferences, gives the token to UrlManager, creates the voice queue and replaces
 * this screen with MainActivity. The SMS button label is set by messages posted to smsHandler, and
 * onDestroy cancels the SMS timer fields.
 */
package com.bravenex.cashier.uii.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.bravenex.cashier.A_UtilsView.WechatErrorDailog;
import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.UrlManager;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.bean.AccountListItem;
import com.bravenex.cashier.http.bean.JsInfoItem;
import com.bravenex.cashier.http.request.LoginNameRequest;
import com.bravenex.cashier.http.request.VerifySmsRequest;
import com.bravenex.cashier.http.response.LoginNameResponse;
import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.voice.VoicePollingService;
import com.tencent.bugly.crashreport.CrashReport;

import common.util.ToastUtils;

import com.bravenex.cashier.common.volley.GsonUtils;
import app.cashier.core.AppPreferences;
import app.ui.login.LoginWXPresenter;
import app.ui.login.SendSmsCodeRequest;
import app.ui.login.WxLoginRequest;
import app.util.Logger;
import f.l.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class LoginWXActivity extends BaseActivity {

    @BindView(R.id.layout_weixin)
    public ConstraintLayout layoutWeixin;
    @BindView(R.id.tv_get_sms_code)
    public TextView tvGetSmsCode;
    @BindView(R.id.layout_passPhone)
    public ConstraintLayout layoutPassPhone;
    @BindView(R.id.loading)
    public ProgressBar loading;
    @BindView(R.id.pass_layout)
    public LinearLayout passLayout;
    @BindView(R.id.phone_layout)
    public LinearLayout phoneLayout;
    @BindView(R.id.et_username)public EditText etUsername;
    @BindView(R.id.et_code)public EditText etCode;
    @BindView(R.id.et_password)public EditText etPassword;
    @BindView(R.id.tv_login_mode)
    public TextView tvLoginMode;

    /**
     * The three screens the activity can show; phone and pass share one panel and differ only in
     * which input fields are visible.
     */
    public enum LoginMode {
        weixin,phone,pass
    }

    /**
     * Read by onViewClicked to choose the validation and the request; it starts as weixin, but
     * initViews switches it to phone.
     */
    public LoginMode loginMode = LoginMode.weixin;
    private ArrayList<LoginMode> phoneAndPassMode = new ArrayList<LoginMode>(Arrays.asList(LoginMode.phone, LoginMode.pass));

    public ArrayList<AccountListItem> accountList = new ArrayList<>();
    public ArrayList<String> recentUsers = new ArrayList<>();

    public Timer smsTimer;
    public TimerTask smsTimerTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up under the decor view, so the layout must already be inflated when
        // this runs.
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_wx;
    }

    @Override
    public void initViews() {
        // The extra defaults to 0, so the expiry toast appears only when the caller passes exactly
        // 1.
        int timeoutFlag = getIntent().getIntExtra("TokenTimeOutFlag", 0);
        if (timeoutFlag == 1) ToastUtils.showToast("登录信息已过期，请重新登录", Toast.LENGTH_SHORT);

        // Phone is the first mode shown; switching also clears and configures the input fields
        // through updateInputFields.
        switchLoginMode(LoginMode.phone);
    }

    @OnClick({R.id.wechat_layout,
            R.id.bt_wxlogin,
            R.id.phone_layout,
            R.id.pass_layout,
            R.id.tv_get_sms_code,
            R.id.bt_login,
            R.id.tv_login_mode}) public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.wechat_layout:
                switchLoginMode(LoginMode.weixin);
                break;

            case R.id.phone_layout:
                switchLoginMode(LoginMode.phone);
                break;

            case R.id.pass_layout:
                switchLoginMode(LoginMode.pass);
                break;

            case R.id.tv_get_sms_code:
                // Only the length of the number is checked before it goes into the GET URL; the
                // body is null and caching is off, so each tap reaches the server.
                if (isValidPhone()) {
                    SendSmsCodeRequest volleyRequest = new SendSmsCodeRequest(this,Request.Method.GET,UriUtils.getLoginSendSmsMobileUrl(etUsername.getText().toString()),null);
                    volleyRequest.setShouldCache(false);
                    volleyRequest.send();
                } else {
                    ToastUtils.showToast(getResources().getString(R.string.enter_valid_number));
                }
                break;

            case R.id.bt_login:
                CashierApplication application = (CashierApplication) getApplication();
                boolean inputValid;
                // Each check shows its own toast, so a failed check returns here without showing
                // the progress bar or sending anything.
                if (loginMode == LoginMode.phone) {
                    inputValid = verifySmsCode();
                } else {
                    inputValid = verifyNameAndPassword();
                }
                if (!inputValid) {
                    return;
                }

                CashierVolleyRequest volleyRequest;
                if (loginMode == LoginMode.phone) {
                    //短信登录
                    countdownSeconds = 0;
                    loading.setVisibility(View.VISIBLE);
                    VerifySmsRequest smsRequest = new VerifySmsRequest();
                    smsRequest.setUserPhone(etUsername.getText().toString());
                    smsRequest.setSmsCode(etCode.getText().toString());
                    smsRequest.setAppType("ANDROID");
                    // The request object is app.ui.login.VerifySmsRequest, a different class from
                    // the body type of the same simple name imported above; the body carries the
                    // phone, the six-digit code and the fixed app type "ANDROID".
                    volleyRequest = new app.ui.login.VerifySmsRequest(this,Request.Method.POST,UriUtils.getLoginVerifySmsUrl(),smsRequest);
                } else {
                    //账号登录
                    loading.setVisibility(View.VISIBLE);
                    LoginNameRequest nameRequest = new LoginNameRequest();
                    // In password mode the account text from etUsername is sent in the userPhone
                    // field, because the same input holds either a phone number or an account
                    // name.
                    nameRequest.setUserPhone(etUsername.getText().toString());
                    nameRequest.setPassword(etPassword.getText().toString());
                    nameRequest.setAppType("ANDROID");
                    volleyRequest = new WxLoginRequest(this,Request.Method.POST,UriUtils.getLoginNameUrl(),nameRequest);
                }
                // Both branches share this send, with caching off so a login is never answered
                // from the Volley cache.
                volleyRequest.setShouldCache(false);
                volleyRequest.send();
                break;

            case R.id.bt_wxlogin:

                // The WeChat button sends no request here; it opens a WechatErrorDailog built with
                // a LoginWXPresenter for this activity.
                new WechatErrorDailog(this, new LoginWXPresenter(this)).show();
                break;

            // The mode link toggles only between phone and pass; from weixin mode it goes to
            // phone.
            case R.id.tv_login_mode:
                if (loginMode == LoginMode.phone) {
                    switchLoginMode(LoginMode.pass);
                } else {
                    switchLoginMode(LoginMode.phone);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Weixin mode shows the WeChat panel and both mode tabs and leaves the fields untouched; phone
     * or pass mode shows the shared panel, hides the tab for the active mode, labels the toggle
     * with the other mode and resets the fields. For example, switching to pass hides passLayout,
     * shows phoneLayout and makes etPassword visible. INVISIBLE keeps a hidden panel's space in
     * the layout, while GONE removes a tab from it.
     */
    public void switchLoginMode(LoginMode mode) {
        loginMode = mode;
        if (mode == LoginMode.weixin) {
            layoutWeixin.setVisibility(View.VISIBLE);
            layoutPassPhone.setVisibility(View.INVISIBLE);
            phoneLayout.setVisibility(View.VISIBLE);
            passLayout.setVisibility(View.VISIBLE);
        } else {
            if (mode == LoginMode.phone) {
                tvLoginMode.setText("使用账号登录");
                layoutWeixin.setVisibility(View.INVISIBLE);
                layoutPassPhone.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                passLayout.setVisibility(View.VISIBLE);
            } else {
                tvLoginMode.setText("使用手机号登录");
                layoutWeixin.setVisibility(View.INVISIBLE);
                layoutPassPhone.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                passLayout.setVisibility(View.GONE);
            }
            updateInputFields();
        }
    }

    /**
     * Reads loginMode, so it must run after the mode is set: phone mode shows the code field and
     * SMS button with a numeric keyboard, pass mode shows the password field with a text keyboard.
     * INVISIBLE keeps each field's slot, so the panel does not shift between modes.
     */
    public final void updateInputFields() {
        Boolean isPhoneMode = loginMode == LoginMode.phone;
        etCode.setVisibility(isPhoneMode ? View.VISIBLE : View.INVISIBLE);
        tvGetSmsCode.setVisibility(isPhoneMode ? View.VISIBLE : View.INVISIBLE);
        etPassword.setVisibility(isPhoneMode ? View.INVISIBLE : View.VISIBLE);
        etUsername.setHint(isPhoneMode ? "手机号" : "账号");
        etUsername.setInputType(isPhoneMode ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        // All three fields are cleared on every switch, so text typed in one mode is lost when the
        // user changes mode.
        etUsername.setText("");
        etPassword.setText("");
        etCode.setText("");
    }

    /**
     * Checks only that the text is exactly 11 characters long: "12345678901" passes, while a
     * 10-digit number or an empty field fails.
     */
    public final boolean isValidPhone() {
        String phone = etUsername.getText().toString();
        return phone != null && !phone.equals("") && phone.length() == 11;
    }

    /**
     * matches() needs the whole string to be six digits: "123456" passes, "12345" and "1234567"
     * fail, and null or empty returns false before the pattern is compiled.
     */
    public static boolean isValidCode(String code) {
        return code != null && !code.equals("") && Pattern.compile("\\d{6}").matcher(code).matches();
    }

    /**
     * Checks run in order and stop at the first failure with its own toast: empty phone, phone not
     * 11 characters, empty code, then code not six digits. An empty phone therefore gets the
     * fill-in message rather than the invalid-number one.
     */
    private boolean verifySmsCode() {
        String phone = etUsername.getText().toString();
        String code = etCode.getText().toString();
        if (phone == null || code == null) {
            return false;
        } else if (phone.equals("")) {
            ToastUtils.showToast("请填写手机号");
            return false;
        } else if (!isValidPhone()) {
            ToastUtils.showToast(getResources().getString(R.string.enter_valid_number));
            return false;
        } else if (code.equals("")) {
            ToastUtils.showToast("请填写验证码");
            return false;
        } else if (!isValidCode(code)) {
            ToastUtils.showToast(getResources().getString(R.string.enter_valid_code));
            return false;
        }
        return true;
    }

    /**
     * Only checks that both fields are non-empty, account first; no length or format rule applies
     * to either.
     */
    private boolean verifyNameAndPassword() {
        String name = etUsername.getText().toString();
        String password = etPassword.getText().toString();
        if (name == null || password == null) {
            return false;
        } else if (name.equals("")) {
            ToastUtils.showToast("请输入账号");
            return false;
        } else if (password.equals("")) {
            ToastUtils.showToast("请输入密码");
            return false;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard on each finger-down, then still passes the event on so the touched
        // view receives it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            ToastUtils.hideKeyboardOnTouch(ev,getCurrentFocus(),this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Set to 0 by the SMS login branch of onViewClicked before the verification request is sent.
     */
    public int countdownSeconds = 60;
    /**
     * Created with the looper of the thread that builds the activity, so a timer thread can post
     * here to change the button: what 1 restores the default label and makes it clickable, what 2
     * shows the String in obj as the label and blocks clicks. Other what values are ignored.
     */
    public Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    tvGetSmsCode.setText(R.string.get_sms_code);
                    tvGetSmsCode.setClickable(true);
                    break;
                case 2:
                    String timeText = (String) msg.obj;
                    tvGetSmsCode.setText(timeText);
                    tvGetSmsCode.setClickable(false);
                    break;
            }
        }
    };

    /**
     * Takes the activity explicitly and reads every stored value from
     * loginNameResponse.getEntry(), so the entry must be non-null.
     */
    public static void handleLoginSuccess(LoginWXActivity activity,LoginNameResponse loginNameResponse) {
        ToastUtils.showToast("登录成功");

        JsInfoItem jsInfo = new JsInfoItem();
        jsInfo.setUserInfo(loginNameResponse.getEntry());
        jsInfo.setWhichEnd("APP");

        // The stored user info is the whole entry wrapped in a JsInfoItem marked "APP" and
        // serialised with the shared Gson; the keys below store single fields of the same entry
        // separately.
        String userInfoJson = GsonUtils.getGson().toJson(jsInfo);
        AppPreferences.getInstance(activity.getApplicationContext()).putString(AppPreferences.KEY_USER_INFO, userInfoJson);
        AppPreferences.getInstance(activity.getApplicationContext()).putString(AppPreferences.KEY_TOKEN, loginNameResponse.getEntry().getToken());
        AppPreferences.getInstance(activity.getApplicationContext()).putString(AppPreferences.KEY_MOBILE, loginNameResponse.getEntry().getMobile());
        AppPreferences.getInstance(activity.getApplicationContext()).putString(AppPreferences.KEY_LOGIN_NAME, loginNameResponse.getEntry().getLoginName());
        AppPreferences.getInstance(activity.getApplicationContext()).putInt(AppPreferences.KEY_ACCOUNT_ID, loginNameResponse.getEntry().getAccountId());
        AppPreferences.getInstance(activity.getApplicationContext()).putInt(AppPreferences.KEY_ACCOUNT_TYPE, loginNameResponse.getEntry().getAccountType());
        AppPreferences.getInstance(activity.getApplicationContext()).putString(AppPreferences.KEY_SHOP_NAME, loginNameResponse.getEntry().getShopName());
        AppPreferences.getInstance(activity.getApplicationContext()).putInt(AppPreferences.KEY_SHOP_ID, loginNameResponse.getEntry().getShopId());
        AppPreferences.getInstance(activity.getApplicationContext()).putString(AppPreferences.KEY_SUPER_MOBILE, loginNameResponse.getEntry().getSuperMobile());
        AppPreferences.getInstance(activity.getApplicationContext()).putString(AppPreferences.KEY_ROLE_NAME, loginNameResponse.getEntry().getRoleName());
        AppPreferences.getInstance(activity.getApplicationContext()).putInt(AppPreferences.KEY_IS_TEMPORARY,loginNameResponse.getEntry().getIsTemporary());

        UrlManager.get().updatedToken(loginNameResponse.getEntry().getToken());
        //创建语音队列
        Logger.info(VoicePollingService.TAG,"账号登录创建语音队列");
        // The voice queue is keyed by the login name and shop id from the same response.
        VoicePollingService.createVoiceQueue(activity.getApplicationContext(), loginNameResponse.getEntry().getLoginName(),
                loginNameResponse.getEntry().getShopId());
        // Login state 1 is written only after all account fields are saved and the voice queue is
        // created.
        AppPreferences.getInstance(activity).putInt(AppPreferences.KEY_LOGIN_STATE,1);
        // Reads the account id back through the static AppPreferences.instance after the writes
        // above and passes it as a string to CrashReport.
        CrashReport.setUserId(String.valueOf(AppPreferences.instance.getAccountId()));
        activity.setResult(RESULT_OK);
        Intent intent = new Intent(activity,MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on the back stack and removes
        // the activities above it; this screen then finishes, so Back does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Sends a GET to the choose-account URL for dataType with a null body and caching off; the
     * activity is passed both as the context and as a later constructor argument.
     */
    public static void requestChooseAccount(LoginWXActivity activity,int dataType) {
        app.ui.login.LoginNameRequest volleyRequest = new app.ui.login.LoginNameRequest(activity,Request.Method.GET, UriUtils.getChooseAccountUrl(dataType),null,activity,true,null);
        volleyRequest.setShouldCache(false);
        volleyRequest.send();
    }

    @Override
    public void onDestroy() {
        // Cancels the timer and its task and drops both references so no countdown runs after the
        // activity is gone; both are null-checked because either may never have been created.
        if (smsTimer != null) {
            smsTimer.cancel();
            smsTimer = null;
        }
        if (smsTimerTask != null) {
            smsTimerTask.cancel();
            smsTimerTask = null;
        }
        super.onDestroy();
    }

}
