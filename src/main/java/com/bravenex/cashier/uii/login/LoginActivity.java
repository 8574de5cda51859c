/*
 * Login screen with two modes, account plus password and phone plus six-digit SMS code; the chosen
 * mode is remembered in AppPreferences. The mode link toggles between them through
 * updateLoginMode, which swaps the visible fields and clears the name input. The SMS link sends a
 * code request and schedules a CountdownTask every second, and the handler changes the code
 * button's text and state for message codes 1 and 2. The login button validates input and posts a
 * Volley request. Phone login opens a shop-selection dialog and stores the returned account list,
 * while account login stores the session data and token and moves on to MainActivity.
 */
package com.bravenex.cashier.uii.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.volley.Request;
import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.common.volley.UrlManager;
import com.bravenex.cashier.data.model.LoggedInUser;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.bean.AccountListItem;
import com.bravenex.cashier.http.request.LoginNameRequest;
import com.bravenex.cashier.http.request.VerifySmsRequest;
import com.bravenex.cashier.http.response.LoginNameResponse;
import com.bravenex.cashier.http.response.VerifySmsResponse;
import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.voice.VoicePollingService;

import common.util.ToastUtils;

import app.cashier.core.AppPreferences;
import app.dialog.ShopSelectDialog;
import app.ui.login.AccountChooseListener;
import app.ui.login.CountdownTask;
import app.ui.login.LoginFormState;
import app.ui.login.LoginResult;
import app.ui.login.LoginViewModel;
import app.ui.login.LoginViewModelFactory;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    public LoginViewModel viewModel;

    /**
     * Holds "PHONE" or "ACCOUNT". Comparisons ignore case, and any value other than PHONE is
     * treated as account mode.
     */
    public String loginMode;
    public TextView loginModeView;

    public EditText usernameInput;
    public EditText passwordInput;
    public EditText smsCodeInput;
    public TextView getSmsCodeView;


    public Timer smsTimer;

    public TimerTask smsTimerTask;
    /**
     * Seconds left in the SMS wait. It is set to 60 when a code is requested, and to 0 when that
     * request fails or a phone login starts. The field is public, and CountdownTask is constructed
     * with this activity.
     */
    public int smsCountdown = 60;

    public ShopSelectDialog shopSelectDialog;

    /**
     * Created with the no-argument constructor while the activity is constructed, so it uses the
     * main looper and handleMessage may touch views. For what 2, obj must be a String, since it is
     * cast; codes other than 1 and 2 are ignored.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case 1: // 倒计时结束，恢复获取验证码按钮
                    getSmsCodeView.setText(R.string.get_sms_code);
                    getSmsCodeView.setClickable(true);
                    getSmsCodeView.setBackgroundResource(R.drawable.shape_get_sms_code);
                    break;

                case 2: // 倒计时中，显示剩余时间
                    String str = (String)msg.obj;
                    getSmsCodeView.setText(str);
                    getSmsCodeView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorBlue40));
                    getSmsCodeView.setBackgroundColor(Color.TRANSPARENT);
                    getSmsCodeView.setClickable(false);
                    break;
            }
        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //token失效，用户被踢出登录
        Intent intent = this.getIntent();
        // An extra of 1 marks an expired token; any other value, or a missing extra (default 0),
        // skips the toast.
        int tokenTimeOut = intent.getIntExtra("TokenTimeOutFlag", 0);
        if(tokenTimeOut == 1)
            ToastUtils.showToast("登录信息已过期，请重新登录", Toast.LENGTH_SHORT);

        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);

        loginModeView = findViewById(R.id.tv_login_mode);
        //设置下划线
        loginModeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        loginModeView.setOnClickListener(this);

        usernameInput = findViewById(R.id.username);
        passwordInput = findViewById(R.id.password);

        smsCodeInput = findViewById(R.id.code);

        getSmsCodeView = findViewById(R.id.tv_get_sms_code);
        getSmsCodeView.setOnClickListener(this);


        // 读取上次使用的登录模式
        AppPreferences appPref = AppPreferences.getInstance(getApplicationContext());
        String lastLoginMode = appPref.getString(AppPreferences.LOGIN_MODE);
        // An empty or missing saved mode falls back to account login.
        if (ToastUtils.isEmpty(lastLoginMode)) {
            lastLoginMode = "ACCOUNT";
        }
        loginMode = lastLoginMode;

        // Besides switching the fields, this writes the mode back to preferences and clears the
        // name field.
        updateLoginMode(loginMode);

        viewModel = ViewModelProviders.of(this, new LoginViewModelFactory())
                .get(LoginViewModel.class);

        // These are the same views as the fields above, looked up again as finals for use in the
        // listeners.
        final EditText usernameEditText = findViewById(R.id.username);
        final EditText passwordEditText = findViewById(R.id.password);
        final EditText smsCodeEditText = findViewById(R.id.code);
        final Button loginButton = findViewById(R.id.login);
        final ProgressBar loadingProgressBar = findViewById(R.id.loading);


        // 观察登录表单的状态
        //这里面包含了对用户名和密码的弹出提示
        viewModel.loginFormState.observe(this, new Observer<LoginFormState>() {
            @Override
            public void onChanged(LoginFormState loginFormState) {
                // Only non-null error ids are applied, so a state without errors leaves any
                // earlier error on a field in place.
                if (loginFormState == null) {
                    return;
                }
                if (loginFormState.usernameError != null) {
                    usernameEditText.setError(getString(loginFormState.usernameError));
                }
                if (loginFormState.passwordError != null) {
                    passwordEditText.setError(getString(loginFormState.passwordError));
                }
            }
        });

        // 观察登录结果
        viewModel.loginResult.observe(this, new Observer<LoginResult>() {
            @Override
            public void onChanged(LoginResult loginResult) {
                if (loginResult == null) {
                    return;
                }
                // Any non-null result counts as success: it hides the spinner and goes to
                // MainActivity, which also finishes this activity.
                loadingProgressBar.setVisibility(View.GONE);
                setResult(RESULT_OK);
                navigateToMain(LoginActivity.this);
                finish();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashierApplication appInstance = (CashierApplication) getApplication();

                // Phone mode checks the phone and code before sending; account mode checks the
                // name and password. A failed check shows a toast and sends nothing.
                if (loginMode.equalsIgnoreCase("PHONE")) {
                    if (isSmsDataValid(usernameEditText.getText().toString(),
                            smsCodeEditText.getText().toString())) {
                        smsCountdown = 0;
                        loadingProgressBar.setVisibility(View.VISIBLE);

                        // 校验短信验证码登录
                        VerifySmsRequest verifySmsRequest = new VerifySmsRequest();
                        verifySmsRequest.setUserPhone(usernameEditText.getText().toString());
                        verifySmsRequest.setSmsCode(smsCodeEditText.getText().toString());

                        CashierVolleyRequest loginRequest = new CashierVolleyRequest<VerifySmsResponse>(Request.Method.POST, UriUtils.getLoginVerifySmsUrl(),
                                verifySmsRequest) {
                            @Override
                            public boolean onResponse(VerifySmsResponse response) {
                                boolean success = false;

                                loadingProgressBar.setVisibility(View.GONE);

                                int code = response.getCode();
                                // A non-zero code is a failure, and its message, if any, is
                                // toasted. On 0 the account list is both shown for shop choice and
                                // saved, and this activity stays open.
                                if (code != 0) {
                                    if (response.getMessage() != null) {
                                        ToastUtils.showToast(response.getMessage(), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    success = true;
                                    showShopSelectDialog(LoginActivity.this, response.getEntry().getAccountList());  //弹窗口选择对话框
                                    saveOnlineSetting(response.getEntry().getAccountList());  //账号列表保存在本地
                                }

                                return success;
                            }
                        };

                        // Caching is turned off so a stored response is never reused for a login.
                        loginRequest.setShouldCache(false);
                        loginRequest.send();
                    }
                } else {
                    if (isDataValid(usernameEditText.getText().toString(),
                            passwordEditText.getText().toString())) {
                        loadingProgressBar.setVisibility(View.VISIBLE);

                        LoginNameRequest loginNameRequest = new LoginNameRequest();
                        loginNameRequest.setUserPhone(usernameEditText.getText().toString());
                        loginNameRequest.setPassword(passwordEditText.getText().toString());
                        final CashierVolleyRequest loginNameRequestobj = new CashierVolleyRequest<LoginNameResponse>(Request.Method.POST, UriUtils.getLoginNameUrl(), loginNameRequest) {
                            @Override
                            public boolean onResponse(LoginNameResponse loginNameResponse) {
                                boolean  status = false;

                                loadingProgressBar.setVisibility(View.GONE);

                                int loginNamecode = loginNameResponse.getCode();
                                if (loginNamecode != 0) {
                                    if (loginNameResponse.getMessage() != null) {
                                        ToastUtils.showToast(loginNameResponse.getMessage());
                                    }
                                } else {
                                    // On code 0, the token, mobile, login name, account id,
                                    // account type, shop name and shop id are each stored under
                                    // their own key, in that order.
                                    AppPreferences appPref = AppPreferences.getInstance(getApplicationContext());
                                    String token = loginNameResponse.getEntry().getToken();
                                    appPref.putString(AppPreferences.KEY_TOKEN, token);

                                    appPref = AppPreferences.getInstance(getApplicationContext());
                                    String mobile = loginNameResponse.getEntry().getMobile();
                                    appPref.putString(AppPreferences.KEY_MOBILE, mobile);

                                    appPref = AppPreferences.getInstance(getApplicationContext());
                                    String loginName = loginNameResponse.getEntry().getLoginName();
                                    appPref.putString(AppPreferences.KEY_LOGIN_NAME, loginName);

                                    appPref = AppPreferences.getInstance(getApplicationContext());
                                    final int accountId = loginNameResponse.getEntry().getAccountId();
                                    appPref.putInt(AppPreferences.KEY_ACCOUNT_ID, accountId);

                                    //账户类型
                                    appPref = AppPreferences.getInstance(getApplicationContext());
                                    final int accountType = loginNameResponse.getEntry().getAccountType();
                                    appPref.putInt(AppPreferences.KEY_ACCOUNT_TYPE, accountType);

                                    appPref = AppPreferences.getInstance(getApplicationContext());
                                    final String shopName = loginNameResponse.getEntry().getShopName();
                                    appPref.putString(AppPreferences.KEY_SHOP_NAME, shopName);

                                    appPref = AppPreferences.getInstance(getApplicationContext());
                                    final int shopId = loginNameResponse.getEntry().getShopId();
                                    appPref.putInt(AppPreferences.KEY_SHOP_ID, shopId);

                                    // After the preferences are written, the token is also passed
                                    // to UrlManager, and a voice queue is created for this login
                                    // name and shop id before navigation.
                                    UrlManager.get().updatedToken(loginNameResponse.getEntry().getToken());

                                    Logger.info("VoicePollingService", "账号登录创建语音队列");
                                    VoicePollingService.createVoiceQueue(getApplicationContext(),
                                            loginNameResponse.getEntry().getLoginName(), shopId);

                                    LoggedInUser loggedInUser = new LoggedInUser(loginNameResponse.getEntry().getLoginName(),
                                            loginNameResponse.getEntry().getLoginName());
                                    loggedInUser.setMobilePhone(loginNameResponse.getEntry().getMobile());
                                    loggedInUser.setRoleType(0);

                                    // navigateToMain starts MainActivity, sets the login state and
                                    // finishes this activity. true is returned only on this path.
                                    LoginActivity.this.setResult(RESULT_OK);
                                    navigateToMain(LoginActivity.this);
                                    status = true;
                                }

                                return status;
                            }
                        };

                        loginNameRequestobj.setShouldCache(false);
                        loginNameRequestobj.send();
                    }
                }
            }
        });
    }

    /**
     * Null inputs fail without a toast. An empty name is reported before an empty password, so
     * only the first problem is shown.
     */
    private boolean isDataValid(String inputUserName, String inputPassword) {
        if (inputUserName != null && inputPassword != null) {
            if (inputUserName.equals("")) {
                ToastUtils.showToast(getResources().getString(R.string.prompt_account));
                return false;
            } else if (inputPassword.equals("")) {
                ToastUtils.showToast(getResources().getString(R.string.prompt_password));
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Checks run in order: empty phone, phone length, empty code, code format, and only the first
     * failure is toasted. The length check reads the name field itself rather than the phone
     * argument. A code passes only as exactly six digits: "123456" passes, while "12345" and
     * "12a456" fail.
     */
    private boolean isSmsDataValid(String phone, String smsCode) {
        if (phone != null && smsCode != null) {
            if (phone.equals("")) {
                ToastUtils.showToast(getResources().getString(R.string.prompt_phone));
                return false;
            } else if (!isPhoneValid()) {
                ToastUtils.showToast(getResources().getString(R.string.enter_valid_number));
                return false;
            } else if (smsCode.equals("")) {
                ToastUtils.showToast(getResources().getString(R.string.prompt_smscode));
                return false;
            } else if (!Pattern.compile("\\d{6}").matcher(smsCode).matches()) {
                ToastUtils.showToast(getResources().getString(R.string.enter_valid_code));
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Builds the dialog with an AccountChooseListener for this activity and keeps it in
     * shopSelectDialog. Its window spans the display width and sits at the bottom with the
     * bottomMenuAnim animation, and a touch outside cancels it.
     */
    public static void showShopSelectDialog(LoginActivity activity, ArrayList<AccountListItem> accountList){
        activity.shopSelectDialog = new ShopSelectDialog(activity, accountList, activity.getString(R.string.select_shop),
                new AccountChooseListener(activity), null, activity.getString(R.string.ok_text), activity.getString(R.string.cancel_text));

        Window mWindow = activity.shopSelectDialog.getWindow();
        View view = mWindow.getDecorView();
        // Zero decor padding lets the content use the full window width set below.
        view.setPadding(0, 0, 0, 0);

        Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = mWindow.getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();
        p.windowAnimations = R.style.bottomMenuAnim;
        mWindow.setGravity(Gravity.BOTTOM);  //设置生效位置
        mWindow.setWindowAnimations(R.style.bottomMenuAnim);
        mWindow.setAttributes(p);

        activity.shopSelectDialog.setCanceledOnTouchOutside(true);

        activity.shopSelectDialog.show();   //显示dialog
    }

    /**
     * Serialises each account to a JSON object, with accountType, id and shopId as strings and
     * loginName and shopName as given, then saves the array under KEY_ACCOUNT_LIST. An item whose
     * put throws is left out, and an empty list saves "[]".
     */
    private void  saveOnlineSetting( ArrayList<AccountListItem> accountList){
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < accountList.size(); i++) {
            JSONObject accountObject = new JSONObject();
            try {
                accountObject.put("accountType", String.valueOf(accountList.get(i).getAccountType()));
                accountObject.put("id", String.valueOf(accountList.get(i).getId()));
                accountObject.put("shopId", String.valueOf(accountList.get(i).getShopId()));
                accountObject.put("loginName", accountList.get(i).getLoginName());
                accountObject.put("shopName", accountList.get(i).getShopName());
                jsonArray.put(accountObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppPreferences  appPref = AppPreferences.getInstance(this);
        appPref.putString(AppPreferences.KEY_ACCOUNT_LIST, jsonArray.toString());

    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes the
     * activities above it, instead of stacking a new one. The login state is set to 1 before this
     * activity finishes.
     */
    public static void navigateToMain(LoginActivity loginActivity) {
        Intent intent = new Intent(loginActivity,  MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        loginActivity.startActivity(intent);
        AppPreferences appPref = AppPreferences.getInstance(loginActivity);
        appPref.putInt(AppPreferences.KEY_LOGIN_STATE, 1);
        loginActivity.finish();
    }


    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.tv_login_mode:
                // Toggles between the two modes; updateLoginMode then saves the new mode and
                // clears the name field.
                if(loginMode.equalsIgnoreCase("PHONE")) {
                    loginMode = "ACCOUNT";
                } else {
                    loginMode = "PHONE";
                }
                updateLoginMode(loginMode);
                break;

            case R.id.tv_get_sms_code:
                // An invalid phone only gets a toast. A valid one sends the code request as a GET
                // with the number in the URL.
                if(isPhoneValid()) {
                    CashierVolleyRequest<ResponseBase> sendSmsRequest = new CashierVolleyRequest<ResponseBase>(Request.Method.GET,
                            UriUtils.getLoginSendSmsMobileUrl(usernameInput.getText().toString()), null) {
                        @Override
                        public boolean onResponse(ResponseBase response) {
                            // return false, if api not success
                            if (response.getCode() != 0) {
                                if (response.getMessage() != null) {
                                    ToastUtils.showToast(response.getMessage());
                                }
                                // A failed send zeroes the countdown. The countdown below is
                                // started without waiting for this response.
                                smsCountdown = 0;
                                return false;
                            } else {
                                ToastUtils.showToast("验证码发送成功 ");
                            }
                            return  true;
                        }
                    };

                    sendSmsRequest.setShouldCache(false);
                    sendSmsRequest.send();

                    // The countdown starts as soon as the request is sent: 60 seconds, with the
                    // task run at once and then every 1000 ms. Each accepted tap creates a new
                    // Timer and task.
                    smsCountdown = 60;
                    smsTimer = new Timer();
                    smsTimerTask = new CountdownTask(this);

                    smsTimer.schedule(smsTimerTask, 0, 1000);
                } else {
                    ToastUtils.showToast(getResources().getString(R.string.enter_valid_number));
                }
              break;
        }
    }

    public final void updateLoginMode(String nextMode) {
        AppPreferences appPref = AppPreferences.getInstance(getApplicationContext());
        // 存储最新的登录模式
        appPref.putString(AppPreferences.LOGIN_MODE, nextMode);
        // 清除账号
        usernameInput.setText("");
        // Phone mode hides the password with INVISIBLE rather than GONE, so the layout keeps its
        // space. The mode link text then offers the other mode.
        if (nextMode.equalsIgnoreCase("PHONE")) {
            usernameInput.setHint(R.string.prompt_phone);
            smsCodeInput.setVisibility(View.VISIBLE);
            getSmsCodeView.setVisibility(View.VISIBLE);
            smsCodeInput.setHint(R.string.prompt_smscode);

            passwordInput.setVisibility(View.INVISIBLE);

            loginModeView.setText(R.string.login_via_account);
        } else {
            usernameInput.setHint(R.string.prompt_account);
            smsCodeInput.setVisibility(View.INVISIBLE);
            getSmsCodeView.setVisibility(View.INVISIBLE);

            passwordInput.setVisibility(View.VISIBLE);
            passwordInput.setHint(R.string.prompt_password);

            loginModeView.setText(R.string.login_via_phone);
        }
    }

    public final boolean isPhoneValid() {
        String inputUserName = usernameInput.getText().toString();
        // Only the length is checked: any 11 characters pass, for example "12345678901", while 10
        // or 12 characters fail. Digits are not required here.
        if (inputUserName == null || inputUserName.equals("") || inputUserName.length() != 11) {
            return false;
        }
        return true;
    }


    @Override
    public void onDestroy() {
        // Cancelling stops the Timer's background thread so it no longer runs tasks for this
        // destroyed activity.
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
