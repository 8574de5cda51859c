/*
 * Shows the fragment's shop names in a one-column picker and, on a pick, asks the server to switch
 * to the matching account. On success it stores the new token and login fields and points
 * UrlManager and the voice queue at them. It then retitles the toolbar and reloads the menus, the
 * trades and the abnormal-shop check on the home fragment. A failed code only shows a toast.
 */
package app.cashier.marketing;

import android.view.View;

import com.android.volley.Request;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.UrlManager;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.response.LoginNameResponse;
import com.bravenex.cashier.uii.fragment.TransactionFragment;
import com.bravenex.cashier.voice.VoicePollingService;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import app.cashier.core.AppPreferences;
import common.util.ToastUtils;

/**
 * The shop name on the home toolbar: lists the shops of the account group; the picked shop's
 * account becomes the one the app works for, and the home page reloads for it.
 */
public class ShopSwitchListener implements View.OnClickListener, OnOptionsSelectListener {
    public final TransactionFragment fragment;

    public ShopSwitchListener(TransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no shops listed there is nothing to pick, so no picker opens.
        if (fragment.shopNames.isEmpty()) {
            return;
        }
        PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        options.context = fragment.getActivity();
        options.optionsSelectListener = this;
        options.textContentTitle = "切换门店";
        // indexOf gives -1 when the stored shop name is not in the list, and the clamp then
        // preselects the first row.
        options.option1 = Math.max(0, fragment.shopNames.indexOf(AppPreferences.instance.getShopName()));
        OptionsPickerView<String> pickerView = new OptionsPickerView<>(options);
        pickerView.setPicker(fragment.shopNames, null, null);
        pickerView.show();
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // The picked row indexes accountList, so that list must hold the accounts in the same
        // order as shopNames.
        int accountId = fragment.accountList.get(options1).getId();
        CashierVolleyRequest<LoginNameResponse> request = new CashierVolleyRequest<LoginNameResponse>(Request.Method.GET,
                UriUtils.getChooseAccountUrl(accountId), null, fragment.getActivity(), true, null) {
            @Override
            public boolean onResponse(LoginNameResponse response) {
                // On a non-zero code nothing is stored, so the app stays on the previous account.
                if (response.getCode() != 0) {
                    ToastUtils.showToast(response.getMessage());
                    return true;
                }
                LoginNameResponse.LoginNameEntry entry = response.getEntry();
                AppPreferences preferences = AppPreferences.instance;
                preferences.putString(AppPreferences.KEY_TOKEN, entry.getToken());
                preferences.putString(AppPreferences.KEY_LOGIN_NAME, entry.getLoginName());
                preferences.putInt(AppPreferences.KEY_ACCOUNT_ID, entry.getAccountId());
                preferences.putInt(AppPreferences.KEY_ACCOUNT_TYPE, entry.getAccountType());
                preferences.putInt(AppPreferences.KEY_SHOP_ID, entry.getShopId());
                preferences.putString(AppPreferences.KEY_SHOP_NAME, entry.getShopName());
                // Later requests through UrlManager carry the new account's token.
                UrlManager.get().updatedToken(entry.getToken());
                VoicePollingService.createVoiceQueue(fragment.getActivity().getApplicationContext(), entry.getLoginName(), entry.getShopId());

                fragment.toolbar.setMainTitle(entry.getShopName());
                // Cleared before loadMenuPermissions so the flag does not report the previous
                // account's menus as loaded.
                preferences.menuLoaded = false;
                fragment.loadMenuPermissions();
                fragment.refreshTrades(SwipyRefreshLayoutDirection.TOP);
                TransactionFragment.checkAbnormalShop(fragment);
                return true;
            }
        };
        // Volley keeps no cached copy, so each switch goes to the server.
        request.setShouldCache(false);
        request.send();
    }
}
