/*
 * Fetches the logged-in account's details for the settings screen. On code 0 with a non-null
 * entry, it saves the account type, role name and temporary flag to preferences and shows the role
 * name. On code 0 with a null entry, nothing changes but the result is still true. On failure the
 * server's message is toasted if present.
 */
package app.home;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.response.LoginNameResponse;
import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;

import common.util.ToastUtils;

import app.cashier.core.AppPreferences;

public class LoginInfoRequest extends CashierVolleyRequest<LoginNameResponse> {
    public final SettingsActivity activity;

    public LoginInfoRequest(SettingsActivity activity, int method, String url, Object jsonRequest) {
        super(method, url, null);
        this.activity = activity;
    }

    @Override
    public boolean onResponse(LoginNameResponse loginResponse) {
        boolean result = loginResponse.getCode() == 0;
        if (result) {
            if (loginResponse.getEntry() != null) {
                // The application context is used, so the preferences instance does not depend on
                // this activity's lifetime.
                AppPreferences.getInstance(activity.getApplicationContext()).putInt(AppPreferences.KEY_ACCOUNT_TYPE, loginResponse.getEntry().getAccountType());
                AppPreferences.getInstance(activity.getApplicationContext()).putString(AppPreferences.KEY_ROLE_NAME, loginResponse.getEntry().getRoleName());
                AppPreferences.getInstance(activity.getApplicationContext()).putInt(AppPreferences.KEY_IS_TEMPORARY, loginResponse.getEntry().getIsTemporary());

                // The text view is updated after the values are saved, so the screen matches the
                // stored role name.
                activity.roleNameView.setText(loginResponse.getEntry().getRoleName());
            }
        } else {
            if (loginResponse.getMessage() != null) {
                ToastUtils.showToast(loginResponse.getMessage());
            }
        }

        return result;
    }
}
