/*
 * Fills a custom dialog's view with the sound_tip string and makes the OK image close the dialog.
 */
package app.ui.bobao;

import com.kongzue.dialog.v3.CustomDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;

public class SoundTipDialogCallback implements CustomDialog.OnBindView {
    /**
     * Used only to resolve the string resource, so the text follows the activity's locale.
     */
    public final BobaoSettingAty activity;

    public SoundTipDialogCallback(BobaoSettingAty activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(CustomDialog dialog, View v) {
        ImageView ok = v.findViewById(R.id.iv_ok);
        TextView msg = v.findViewById(R.id.tv_msg);
        msg.setText(activity.getString(R.string.sound_tip));
        // The listener is set on each onBind call, so a rebuilt view gets its own handler tied to
        // that dialog.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured dialog is closed through doDismiss().
                dialog.doDismiss();
            }
        });
    }
}
