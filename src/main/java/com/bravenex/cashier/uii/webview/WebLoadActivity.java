/*
 * Shows the member marketing page in a plain WebView with JavaScript and zoom on, keeps every link
 * inside that view, and passes load progress to the activity.
 */
package com.bravenex.cashier.uii.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.http.UriUtils;

import app.util.Logger;
import f.l.ui.base.BaseActivity;

public class WebLoadActivity extends BaseActivity {
    @BindView(R.id.webView)
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_marketing;
    }

    @Override
    public void initViews() {
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing links to another app.
                webView.loadUrl(url);
                return true;
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // WebView progress runs from 0 to 100 while the activity's progress scale runs
                // from 0 to 10000, so 50 becomes 5000.
                WebLoadActivity.this.setProgress(newProgress * 100);
            }
        });
        this.webView.loadUrl(UriUtils.getMemberMarketingUrl());
    }

    @Override
    public void onDestroy() {
        Logger.info(CashierApplication.couponPollingTag, "CouponTipsActivity  onDestroy");
        super.onDestroy();
    }
}
