/*
 * Passes the first picker column's index to the activity presenter's setMolinType; the other
 * columns and the view are ignored.
 */
package app.ui.reciept;

import android.view.View;

import com.bravenex.cashier.uii.Setting.RecieptSetting.RecieptSettingActivity;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class MolinTypeListener implements OnOptionsSelectListener {
    public final RecieptSettingActivity activity;

    public MolinTypeListener(RecieptSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1 , int option2 , int option3 , View v) {
        activity.presenter.setMolinType(options1);
    }
}
