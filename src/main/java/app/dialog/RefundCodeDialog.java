/*
 * Collects a phone number and an SMS code to authorise a refund. The send-code button checks for
 * an 11-character phone and sends SendCodeRequest. On success that request starts a Timer with
 * CountdownTask, whose ticks go to the handler, which relabels the button and disables it until
 * the countdown ends. Confirm checks the code format and calls RefundActivity.requestRefund with
 * this dialog's refund callbacks. timer and timerTask are shared fields written by SendCodeRequest
 * and CountdownTask and cancelled when the window detaches.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.bravenex.cashier.R;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.uii.Refund.RefundActivity;
import com.bravenex.cashier.uii.login.LoginWXActivity;

import common.util.ToastUtils;

import app.cashier.core.AppPreferences;

import java.util.Timer;
import java.util.TimerTask;

public class RefundCodeDialog extends Dialog implements View.OnClickListener {

    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView sendCodeView;
    public TextView cancelView;
    public Button confirmButton;
    public String refundOrderId;
    public Context context;
    public TextView codeErrorView;
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Seconds left in the countdown; SendCodeRequest resets it to 60 on success and to 0 on
     * failure.
     */
    public int countdown = 60;
    // what 1: countdown finished, what 2: countdown tick
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The countdown has ended: the button gets its label back and becomes
                    // clickable again.
                    sendCodeView.setText(R.string.get_sms_code);
                    sendCodeView.setClickable(true);
                    break;
                case 2:
                    sendCodeView.setText((String) msg.obj);
                    sendCodeView.setClickable(false);
                    break;
            }
        }
    };

    public RefundCodeDialog(Context context, String refundOrderId) {
        super(context);
        this.context = context;
        this.refundOrderId = refundOrderId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refund_cancelBtn:
                dismiss();
                break;
            case R.id.tv_refund_codeBtn:
                String phone = phoneEdit.getText().toString();
                // Only the length is checked: "12345678901" passes and a 10-character entry fails,
                // and the characters themselves are not checked as digits here.
                boolean validPhone = phone != null && !phone.equals("") && phone.length() == 11;
                if (validPhone) {
                    String sendCodeUrl = UriUtils.getAskRefundCodeUrl(phoneEdit.getText().toString(), AppPreferences.getInstance(context).getShopId());
                    SendCodeRequest request = new SendCodeRequest(this, Request.Method.GET, sendCodeUrl, null, context, true, "获取中");
                    request.setShouldCache(false);
                    request.send();
                } else {
                    ToastUtils.showToast(context.getString(R.string.enter_valid_number));
                }
                break;
            case R.id.tv_refund_confirmBtn:
                // The code's format rule is left to LoginWXActivity.isValidCode.
                boolean result = LoginWXActivity.isValidCode(codeEdit.getText().toString());
                if (result) {
                    RefundActivity.requestRefund(context, this.refundOrderId, codeEdit.getText().toString(), "", new RefundSuccessListener(this), new RefundErrorListener(this));
                } else {
                    ToastUtils.showToast(context.getResources().getString(R.string.enter_valid_code));
                }
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_refund_code);

        phoneEdit = findViewById(R.id.et_refund_phone);
        codeEdit = findViewById(R.id.et_refund_code);
        sendCodeView = findViewById(R.id.tv_refund_codeBtn);
        cancelView = findViewById(R.id.tv_refund_cancelBtn);
        confirmButton = findViewById(R.id.tv_refund_confirmBtn);
        codeErrorView = findViewById(R.id.tv_refund_codeError);

        sendCodeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The phone field is prefilled with the mobile number stored in preferences.
        String phone = AppPreferences.getInstance(context).getString(AppPreferences.KEY_MOBILE);
        phoneEdit.setText(phone);
        // Back cannot close the dialog; only the cancel button does.
        setCancelable(false);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling here stops CountdownTask from posting to the handler after the dialog's
        // window is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().getWindowManager().getDefaultDisplay();

        // The window is full width, unlike the other dialogs, which wrap their content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        getWindow().setAttributes(params);
    }
}
