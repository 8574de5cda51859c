/*
 * Click handler for confirming a shop in the login activity's shop selection dialog. It parses the
 * chosen shop id, sends an uncached GET to the choose-account address, and dismisses the dialog
 * right after sending. On a zero response code the returned token, mobile, login name, account id,
 * account type, shop id and shop name are saved to preferences, the token is handed to the URL
 * manager, a voice queue is created, and the activity reports RESULT_OK and navigates to the main
 * screen. Any other code shows the server message as a toast.
 */
package app.ui.login;

import android.app.Activity;
import android.view.View;

import app.cashier.core.AppPreferences;
import app.util.Logger;

import com.android.volley.Request;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.common.volley.UrlManager;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.response.LoginNameResponse;
import com.bravenex.cashier.uii.login.LoginActivity;
import com.bravenex.cashier.voice.VoicePollingService;

import common.util.ToastUtils;

/**
 * 选择登录账号后的确认点击事件
 */
public class AccountChooseListener implements View.OnClickListener {

    public final LoginActivity activity;

    public AccountChooseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog's shopId string is parsed as the account id; a non-numeric value throws
        // NumberFormatException before any request is sent.
        int accountId = Integer.parseInt(activity.shopSelectDialog.shopId);
        final String url = UriUtils.getChooseAccountUrl(accountId);
        CashierVolleyRequest request = new CashierVolleyRequest<LoginNameResponse>(Request.Method.GET, url, null){
            @Override
            public boolean onResponse(LoginNameResponse response) {
                // The method returns true only for code 0; every other code falls through to the
                // toast and returns false.
                if (response.getCode() == 0) {
                    AppPreferences.getInstance(activity.getApplicationContext()).putString(AppPreferences.KEY_TOKEN,
                            response.getEntry().getToken());
                    AppPreferences.getInstance(activity.getApplicationContext()).putString(AppPreferences.KEY_MOBILE,
                            response.getEntry().getMobile());
                    AppPreferences.getInstance(activity.getApplicationContext()).putString(AppPreferences.KEY_LOGIN_NAME,
                            response.getEntry().getLoginName());
                    AppPreferences.getInstance(activity.getApplicationContext()).putInt(AppPreferences.KEY_ACCOUNT_ID,
                            response.getEntry().getAccountId());
                    AppPreferences.getInstance(activity.getApplicationContext()).putInt(AppPreferences.KEY_ACCOUNT_TYPE,
                            response.getEntry().getAccountType());
                    AppPreferences.getInstance(activity.getApplicationContext()).putInt(AppPreferences.KEY_SHOP_ID,
                            response.getEntry().getShopId());
                    AppPreferences.getInstance(activity.getApplicationContext()).putString(AppPreferences.KEY_SHOP_NAME,
                            response.getEntry().getShopName());
                    // The new token goes to the URL manager as well as to preferences.
                    UrlManager.get().updatedToken(response.getEntry().getToken());
                    Logger.d(VoicePollingService.TAG, "手机验证码登录创建语音队列");
                    // The voice queue is keyed by the returned login name and shop id, the same
                    // values just stored.
                    VoicePollingService.createVoiceQueue(activity.getApplicationContext(),
                            response.getEntry().getLoginName(), response.getEntry().getShopId());
                    //登录完成，返回结果
                    activity.setResult(Activity.RESULT_OK);
                    LoginActivity.navigateToMain(activity);
                    return true;
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
                return false;
            }
        };
        request.setShouldCache(false);
        request.send();
        // The dialog is dismissed as soon as the request is sent, not when the response is
        // handled.
        activity.shopSelectDialog.dismiss();
    }
}
