/*
 * Opens the hsPolicy web page with an empty title, setting the URL before the base class loads it,
 * and adds no bridge handlers beyond the base set.
 */
package com.bravenex.cashier.uii.webview;

import com.bravenex.cashier.http.UriUtils;

import app.util.Logger;

public class PrivacyAty extends WebBaseActivity {
    @Override
    public void initWebView() {
        this.tvMainTitle.setText("");
        this.url = UriUtils.getH5BaseUrl() + "#/subpages/customers/hsPolicy/hsPolicy";
        Logger.error("PrivacyAty__", this.url);
        super.initWebView();
    }

    @Override
    public void registerJsHandlers() {
        super.registerJsHandlers();
    }
}
