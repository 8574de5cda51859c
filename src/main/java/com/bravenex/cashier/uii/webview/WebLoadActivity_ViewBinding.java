/*
 * Assigns the activity's WebView from the root by id, throwing if the view is absent or is not a
 * WebView; unbind nulls it once, and a second unbind throws IllegalStateException because target
 * is already null.
 */
package com.bravenex.cashier.uii.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.bravenex.cashier.R;

import butterknife.internal.Utils;

public class WebLoadActivity_ViewBinding implements Unbinder {
    public WebLoadActivity target;

    public WebLoadActivity_ViewBinding(WebLoadActivity webLoadActivity, View view) {
        this.target = webLoadActivity;
        webLoadActivity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebLoadActivity webLoadActivity = this.target;
        if (webLoadActivity != null) {
            this.target = null;
            webLoadActivity.webView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
