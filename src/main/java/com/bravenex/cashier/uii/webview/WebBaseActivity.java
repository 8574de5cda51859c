/*
 * Base screen for pages shown through a JavaScript bridge. initViews calls initWebView, which
 * configures storage and the bridge client, registers handlers and then loads url. Subclasses set
 * url and the title before they call up to it, and they can add handlers by overriding
 * registerJsHandlers and calling super. The handlers let the page log the user out, fetch stored
 * JS info, and save or read a single stored string. Page alerts appear as native dialogs.
 */
package com.bravenex.cashier.uii.webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import app.cashier.core.AppPreferences;
import f.l.ui.base.BaseActivity;
import app.util.Logger;

public class WebBaseActivity extends BaseActivity {
    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;
    @BindView(R.id.webView)
    public BridgeWebView webView;
    /**
     * Empty until a subclass assigns it; the page loaded is whatever value this holds when
     * initWebView reaches loadUrl.
     */
    public String url = "";

    @Override
    public int getLayoutId() {
        return R.layout.layout_webbase;
    }

    @Override
    public void initViews() {
        LinearLayout layoutNavi = findViewById(R.id.layout_navi);
        initWebView();
    }

    /**
     * Order matters: the default handler and client are set before handlers are registered, and
     * registration finishes before loadUrl, so a page that calls the bridge while loading finds
     * its handlers.
     */
    public void initWebView() {
        WebSettings settings = this.webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // With mixed content never allowed, an http resource on an https page is blocked.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setBlockNetworkImage(false);
        // Receives bridge messages that the page sends without naming a handler.
        this.webView.setDefaultHandler(new DefaultHandler());
        // The bridge client handles the page's bridge messages, so every handler below depends on
        // it staying installed.
        this.webView.setWebViewClient(new BridgeWebViewClient(this.webView));
        registerJsHandlers();
        this.webView.loadUrl(this.url);
        Logger.errorTag("url___" + this.url);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public void registerJsHandlers() {
        this.webView.registerHandler("app_route", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only the exact value login triggers logout and a callback; any other value
                // returns without answering the page.
                if (data.equals("login")) {
                    Logger.info("Cashier_APP", "Fragment app_route");
                    SettingsActivity.logout();
                    function.onCallBack("login out");
                }
            }
        });
        this.webView.registerHandler("app_getinfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.info("Cashier_APP", "Fragment app_getinfo");
                String jsInfo = AppPreferences.getInstance(CashierApplication.appContext).getJsInfo();
                Logger.info("Cashier_APP", "Fragment jsInfo =  " + jsInfo);
                // The stored info goes back to the page through its receiveOriginApp handler,
                // while this handler's own callback only returns a fixed acknowledgment.
                WebBaseActivity.this.webView.callHandler("receiveOriginApp", jsInfo, new CallBackFunction() {
                    @Override
                    public void onCallBack(String response) {
                        Logger.info("Cashier_APP", "Fragment receiveOriginApp onCallBacka " + response);
                    }
                });
                function.onCallBack("app_getinfo");
            }
        });
        this.webView.registerHandler("app_setStorageSync", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Each call overwrites the single value stored under KEY_STORAGE_SYNC with the
                // page's data as given.
                AppPreferences.getInstance(CashierApplication.appContext).putString(AppPreferences.KEY_STORAGE_SYNC, data);
                function.onCallBack("set StorageSync");
            }
        });
        this.webView.registerHandler("app_getStorageSync", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Returns whatever the last set call stored under the same key.
                function.onCallBack(AppPreferences.getInstance(CashierApplication.appContext).getString(AppPreferences.KEY_STORAGE_SYNC));
            }
        });
        // Installed here so that subclasses calling super also get alert handling.
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String pageUrl, String message, final JsResult jsResult) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebBaseActivity.this);
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        jsResult.confirm();
                    }
                });
                // Not cancelable, so OK is the only way out; it confirms the result, and the
                // page's alert waits until then.
                builder.setCancelable(false);
                builder.create().show();
                // Returning true tells the WebView the alert is handled here, so it shows no
                // dialog of its own.
                return true;
            }
        });
    }
}
