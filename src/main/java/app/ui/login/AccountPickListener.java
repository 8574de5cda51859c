/*
 * Picker callback for the account list shown after the SMS check: the first-column index selects
 * an entry from the activity's accountList, and that entry's id is passed to requestChooseAccount.
 */
package app.ui.login;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import android.view.View;

import com.bravenex.cashier.uii.login.LoginWXActivity;

/**
 * 账号选择器的选中事件
 */
public class AccountPickListener implements OnOptionsSelectListener {
    public final LoginWXActivity activity;

    public AccountPickListener(LoginWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //获取当前的accountId
        int accountId = activity.accountList.get(options1).getId();
        LoginWXActivity.requestChooseAccount(activity, accountId);
    }
}
