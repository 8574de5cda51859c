/*
 * Asks the user at startup to agree to the privacy policy, in two states toggled by rereading. In
 * the first state the message is styled text with a bold range and a clickable span. Agree stores
 * the agreement, dismisses and starts the splash background task, while disagree switches to the
 * rereading state. In the rereading state, agree goes back to the first state, and disagree also
 * resets and then calls launchHomeLauncher. Both handlers cast the listener to SplashCallbackImpl
 * to reach its activity, so any other listener type fails there.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.HomeOrderList.SplahActivity;

import app.home.SplashCallbackImpl;
import app.privacy.span.PrivacyClickSpan;

import app.cashier.core.AppPreferences;

/**
 * @describe 隐私政策提示框
 */
public class PrivacyDialog extends Dialog {
    public PrivacyListener listener;
    public TextView messageView;
    public TextView agreeView;
    public TextView disAgreeView;
    public Context context;
    public boolean rereading = false;


    public PrivacyDialog(Context context,PrivacyListener listener) {
        super(context);
        this.context = context;
        // Back cannot dismiss, so the user must choose one of the two buttons.
        setCancelable(false);
        this.listener = listener;
        // The content is set in the constructor, so the views already exist when onCreate looks
        // them up.
        setContentView(R.layout.layout_agreeprivacy_dialog);
    }

    /**
     * Rebuilds the message and the agree label from rereading. It needs the views found in
     * onCreate, so it must not run before that.
     */
    public final void updateTexts() {
        if (!rereading) {
            String text = context.getResources().getString(R.string.privacy_des_isNotReread);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // fixed character ranges within the privacy text resource
            builder.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, 43, ColorStateList.valueOf(context.getResources().getColor(R.color.colorBlack33)), null), 102, 131, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new PrivacyClickSpan(context), 227, 243, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod makes the click span respond to taps, and the transparent
            // highlight hides the pressed-link colour.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setHighlightColor(0x00000000);
            messageView.setText(builder);
        } else {
            messageView.setText(R.string.privacy_des_isReread);
        }
        agreeView.setText(rereading ? "重新阅读" : "同意");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView = (TextView) findViewById(R.id.tv_msg);
        agreeView = (TextView) findViewById(R.id.tv_agree);
        disAgreeView = (TextView) findViewById(R.id.tv_disAgree);
        updateTexts();
        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rereading) {
                    rereading = false;
                    updateTexts();
                } else {
                    // The agreement flag is stored before the dialog closes and the background
                    // task starts.
                    AppPreferences.instance.put(AppPreferences.KEY_PRIVACY_AGREED, Boolean.TRUE);
                    PrivacyDialog.this.dismiss();
                    SplahActivity.startBackgroundTask(((SplashCallbackImpl) listener).activity);
                }
            }
        });

        disAgreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rereading) {
                    rereading = false;
                    updateTexts();
                    // The dialog is reset to the first state before the home launcher is started.
                    SplahActivity.launchHomeLauncher(((SplashCallbackImpl) listener).activity);
                } else {
                    rereading = true;
                    updateTexts();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().getWindowManager().getDefaultDisplay();

        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        getWindow().setAttributes(params);
    }

    /**
     * 二次确认监听器
     */
    public interface PrivacyListener {

    }
}
