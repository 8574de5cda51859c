/*
 * Turns a tap on a bobao settings row into a call to the BobaoSettingAty helper that opens the
 * matching system settings screen, passing the stored activity.
 */
package app.ui.bobao;

import android.view.View;

import app.recycler.BaseHeaderAdapter;
import app.util.DeviceUtil;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;

public class BobaoSettingItemClickListener implements BaseHeaderAdapter.OnItemClickCallback {
    public final BobaoSettingAty activity;

    public BobaoSettingItemClickListener(BobaoSettingAty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v , int position) {
        // Positions 0 and 4 both open notification settings. Position 2 picks the power or battery
        // screen by brand. Position 3 on a vivo device opens the disturb screen and otherwise the
        // battery screen. Any position outside 0 to 5 does nothing.
        switch (position) {
            case 0:
            case 4:
                BobaoSettingAty.openNotificationSetting(activity);
                break;
            case 1:
                BobaoSettingAty.openAutoStartSetting(activity);
                break;
            case 2:
                if (DeviceUtil.isSpecialBrand()) {
                    BobaoSettingAty.openPowerSetting(activity);
                } else {
                    BobaoSettingAty.openBatterySetting(activity);
                }
                break;
            case 3:
                if (DeviceUtil.isVivo()) {
                    BobaoSettingAty.openDisturbSetting(activity);
                } else {
                    BobaoSettingAty.openBatterySetting(activity);
                }
                break;
            case 5:
                BobaoSettingAty.openBatterySetting(activity);
                break;
        }
    }
}
