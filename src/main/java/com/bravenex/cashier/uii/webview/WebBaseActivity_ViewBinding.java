/*
 * Looks up the title text view and the bridge web view in the given root and assigns them to
 * WebBaseActivity's fields; unbind nulls them and clears the target. A missing or wrongly typed
 * view throws during construction, and a second unbind throws IllegalStateException because target
 * is already null.
 */
package com.bravenex.cashier.uii.webview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.bravenex.cashier.R;

import butterknife.internal.Utils;

public class WebBaseActivity_ViewBinding implements Unbinder {
    public WebBaseActivity target;

    public WebBaseActivity_ViewBinding(WebBaseActivity webBaseActivity, View view) {
        this.target = webBaseActivity;
        webBaseActivity.tvMainTitle = Utils.findRequiredViewAsType(view, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        // Must be a BridgeWebView because WebBaseActivity registers bridge handlers on it.
        webBaseActivity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        WebBaseActivity webBaseActivity = this.target;
        if (webBaseActivity != null) {
            this.target = null;
            webBaseActivity.tvMainTitle = null;
            webBaseActivity.webView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
