/*
 * A clickable span for the consent text: a tap starts PrivacyAty from the context the span was
 * built with, and the link is drawn in a fixed blue without the usual underline.
 */
package app.privacy.span;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bravenex.cashier.uii.webview.PrivacyAty;

/**
 * The privacy-policy link in the consent text: opens the policy page.
 */
public class PrivacyClickSpan extends ClickableSpan {
    public final Context context;

    public PrivacyClickSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        context.startActivity(new Intent(context, PrivacyAty.class));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour is given as ARGB, so the leading FF makes it fully opaque.
        ds.setColor(0xFF2F6BFF);
        ds.setUnderlineText(false);
    }
}
