package app.ui.reciept;

import android.view.View;

import com.bravenex.cashier.uii.Setting.RecieptSetting.RecieptSettingActivity;
import f.c.a.h.e_2;

public class MolinTypeListener implements e_2 {
    public final RecieptSettingActivity activity;

    public MolinTypeListener(RecieptSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the first picker column is used; it is passed on as the rounding type index.
     */
    @Override
    public void a(int options1 , int option2 , int option3 , View v) {
        activity.presenter.setMolinType(options1);
    }
}
