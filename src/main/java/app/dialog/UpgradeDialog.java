/*
 * Shows a new-version prompt with the version, file size, release time and release notes, and
 * reports the user's choice to the listener. The constructor stores these values, makes the dialog
 * non-cancelable and sets its layout. onCreate fills the text views and routes both buttons to
 * onClick. show() resizes the window to its content after it appears. When forceMode is 1, the
 * cancel button and divider are hidden so only confirm is left.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;

import common.text.StringUtils;

/**
 * Description: 升级提示Dialog
 */
public class UpgradeDialog extends android.app.Dialog implements View.OnClickListener {

    public TextView versionView,infoNumberView,sizeView,timeView,explainView;

    public String versionNumber;
    public String fileSize;
    public String releaseTime;

    public String explanation;

    public UpgradeListener listener;

    public View dividerView;
    public Button cancelButton;
    public Button confirmButton;
    /**
     * The value 1 hides the cancel option; any other value shows both buttons.
     */
    public int forceMode;

    public interface UpgradeListener{}

    public UpgradeDialog(Context context,String versionNumber ,String fileSize, String releaseTime, String explanation, int mode, UpgradeListener listener){
        super(context);

        this.versionNumber=versionNumber;
        this.fileSize=fileSize;
        this.releaseTime=releaseTime;
        this.explanation=explanation;
        this.forceMode=mode;
        this.listener=listener;

        // The back key and touches outside the dialog do not close it, so the user has to use a
        // button.
        setCancelable(false);
        setContentView(R.layout.layout_upgrade_dialog);
    }

    @Override
    public void onClick(View v) {
        // The listener must be a SettingsActivity.UpgradeHandler, or these casts throw
        // ClassCastException.
        switch (v.getId()){
            case R.id.btn_cancel:
                ((SettingsActivity.UpgradeHandler)listener).onUpgradeChoice(false);
                // Cancel reports false and then closes the dialog.
                this.dismiss();

            break;
            case R.id.btn_confirm:
                ((SettingsActivity.UpgradeHandler)listener).onUpgradeChoice(true);
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dividerView=findViewById(R.id.dialog_line_view);
        cancelButton=findViewById(R.id.btn_cancel);
        confirmButton=findViewById(R.id.btn_confirm);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        if(forceMode==1){
            cancelButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            // Confirm gets a different background drawable because it now stands alone.
            confirmButton.setBackgroundResource(R.drawable.shape_dialog_lr_button);
        }

        versionView=findViewById(R.id.version_num_tv);
        // The heading is a fixed prefix followed by the version; the version also appears again in
        // its own field below.
        versionView.setText(StringUtils.newBuilder("发现新版本").append(versionNumber).toString());
        infoNumberView=findViewById(R.id.info_num_value_tv);
        infoNumberView.setText(versionNumber);

        sizeView=findViewById(R.id.info_size_value_tv);
        sizeView.setText(fileSize);

        timeView=findViewById(R.id.info_time_value_tv);
        timeView.setText(releaseTime);

        explainView=findViewById(R.id.info_explain_value_tv);
        explainView.setText(explanation);

    }

    @Override
    public void show() {
        super.show();
        // These attributes are changed after super.show(), once the window exists, and are then
        // applied with setAttributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().getWindowManager().getDefaultDisplay();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        getWindow().setAttributes(params);
    }
}
