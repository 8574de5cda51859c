package app.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravenex.cashier.A_UtilsView.BarPercentView;
import com.bravenex.cashier.R;

/**
 * Non-cancelable dialog that shows upgrade progress in a text view and a percent bar. Both views
 * are looked up in onCreate, which runs when the dialog is first shown, so they stay null until
 * then. show() resizes the window to wrap its content and sets a custom background.
 */
public class UpgradeProgressDialog extends Dialog {

    /**
     * Reset to 0 in onCreate, so any value set before the first show is discarded.
     */
    public int progress = 0;
    public TextView tvProgress;
    public BarPercentView progressBar;

    public UpgradeProgressDialog(Context context) {
        super(context);
        // Back presses and outside touches cannot dismiss it, so it only closes when code
        // dismisses it.
        setCancelable(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_upgrating_dialog);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        progressBar = (BarPercentView) findViewById(R.id.percent_progress);
        progress = 0;
    }
    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show(), once the content view is in place.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().getWindowManager().getDefaultDisplay();
        // WRAP_CONTENT sizes the dialog to its layout instead of the default window width.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        getWindow().setAttributes(params);
    }

}
