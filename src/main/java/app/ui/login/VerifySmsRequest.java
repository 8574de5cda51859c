/*
 * Handles the SMS code check response for the WeChat login activity and decides which account logs
 * in. After the loading view is hidden, a zero code stores the returned account list on the
 * activity. With more than one account a picker lists the accounts and AccountPickListener handles
 * the choice; with exactly one, requestChooseAccount is called directly. In both cases the list is
 * then serialized as JSON and saved to preferences. Other codes show the server message as a toast
 * when it is not null.
 */
package app.ui.login;

import android.graphics.Color;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.configure.PickerOptions;
import android.view.View;

import app.cashier.core.AppPreferences;

import com.bravenex.cashier.R;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.AccountListItem;
import com.bravenex.cashier.http.response.VerifySmsResponse;
import com.bravenex.cashier.uii.login.LoginWXActivity;

import common.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信验证码校验请求
 */
public class VerifySmsRequest extends CashierVolleyRequest<VerifySmsResponse> {
    public final LoginWXActivity activity;

    public VerifySmsRequest(LoginWXActivity activity, int method, String url, Object params) {
        super(method, url, params);
        this.activity = activity;
    }

    @Override
    public boolean onResponse(final VerifySmsResponse response) {
        //验证结束，取消Loading
        activity.loading.setVisibility(View.GONE);
        int reponseCode = response.getCode();
        String responseMessage = response.getMessage();
        boolean isSuccessful = true;
        switch (reponseCode) {
            case 0:
                // 如果是多个子账号，提示选择账号，如果只有一个，直接登录
                activity.accountList = response.getEntry().getAccountList();
                // With an empty list neither branch runs and no account is chosen, though the
                // empty list is still saved below.
                if (activity.accountList.size() > 1) {
                    activity.recentUsers = new ArrayList<>();
                    for (AccountListItem item : activity.accountList) {
                        // Example: login name a and shop name b give the picker row "a (b)". Rows
                        // keep accountList order, which AccountPickListener relies on to map the
                        // picked index back to an id.
                        activity.recentUsers.add(item.getLoginName() + " (" + item.getShopName() + ")");
                    }
                    // 弹出账号选择器
                    AccountPickListener pickListener = new AccountPickListener(activity);
                    PickerOptions pickerOptions = new PickerOptions(1);
                    pickerOptions.context = activity;
                    pickerOptions.optionsSelectListener = pickListener;
                    pickerOptions.isCenterLabel = true;
                    pickerOptions.dividerColor = activity.getResources().getColor(R.color.colorBgColor);
                    pickerOptions.textSizeContent = 19;
                    pickerOptions.decorView = null;
                    pickerOptions.textContentTitle = "请选择要登录的账号";
                    pickerOptions.textContentCancel = "取消";
                    pickerOptions.textContentConfirm = "确定";
                    pickerOptions.textColorCancel = Color.BLACK;
                    pickerOptions.textColorConfirm = Color.BLACK;
                    pickerOptions.lineSpacingMultiplier = 2.0f;
                    // The picker opens on the first row.
                    pickerOptions.option1 = 0;
                    OptionsPickerView pickerView = new OptionsPickerView<>(pickerOptions);
                    // Only the first column is filled; the second and third levels are null.
                    pickerView.setPicker(activity.recentUsers, null, null);
                    pickerView.show();
                } else if (activity.accountList.size() == 1) {
                    // A single account skips the picker and is requested directly by its id.
                    LoginWXActivity.requestChooseAccount(activity, activity.accountList.get(0).getId());
                }

                // 保存子账号信息到本地
                ArrayList<AccountListItem> resultAccountList = response.getEntry().getAccountList();
                String jsonString = null;
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < resultAccountList.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Numeric fields are written as strings, so shop id 12 is stored as "12";
                        // login and shop names stay as returned.
                        jsonObject.put("accountType", String.valueOf(resultAccountList.get(i).getAccountType()));
                        jsonObject.put("id", String.valueOf(resultAccountList.get(i).getId()));
                        jsonObject.put("shopId", String.valueOf(resultAccountList.get(i).getShopId()));
                        jsonObject.put("loginName", resultAccountList.get(i).getLoginName());
                        jsonObject.put("shopName", resultAccountList.get(i).getShopName());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                jsonString = jsonArray.toString();
                // Stored under KEY_ACCOUNT_LIST as a single JSON array string.
                AppPreferences.getInstance(activity).putString(AppPreferences.KEY_ACCOUNT_LIST, jsonString);
                break;
            default:
                isSuccessful = false;
                if (response.getMessage() != null) {
                    ToastUtils.showToast(responseMessage);
                }
                break;
        }
        return isSuccessful;
    }
}
