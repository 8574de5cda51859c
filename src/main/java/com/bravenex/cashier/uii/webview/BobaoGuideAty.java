/*
 * Shows the authSetting web page and tells it which guidance variant to display, chosen by
 * checking the device's phone brand. initWebView sets the title, URL and guidanceType before the
 * base class loads the page. registerJsHandlers adds one bridge handler that reports that number.
 * The base initWebView registers handlers before it loads the page, so the value is in place
 * before the page can ask for it.
 */
package com.bravenex.cashier.uii.webview;

import com.bravenex.cashier.http.UriUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import app.util.DeviceUtil;
import app.util.Logger;

public class BobaoGuideAty extends WebBaseActivity {
    /**
     * The default of 2 covers any brand that none of the checks below match.
     */
    public int guidanceType = 2;

    @Override
    public void initWebView() {
        this.tvMainTitle.setText("权限设置");
        this.url = UriUtils.getH5BaseUrl() + "#/subpages/trade/authSetting/authSetting";
        DeviceUtil.getPhoneBrand();
        // The guidance page shown depends on the phone brand
        if (DeviceUtil.isXiaomi()) {
            this.guidanceType = 3;
        } else if (DeviceUtil.isVivo()) {
            this.guidanceType = 2;
        } else if (DeviceUtil.isOppo()) {
            this.guidanceType = 4;
        } else if (DeviceUtil.isHuawei() || DeviceUtil.isHonor()) {
            this.guidanceType = 5;
        }
        Logger.errorTag("brand___" + this.guidanceType);
        // Must come last: the base method registers handlers and loads this.url, so the URL and
        // guidanceType above only take effect if they are assigned first.
        super.initWebView();
    }

    @Override
    public void registerJsHandlers() {
        super.registerJsHandlers();
        this.webView.registerHandler("app_getGuidance", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.errorTag("app_getGuidance_被调用");
                // Sent as a string, for example "3" when the first brand check matched.
                function.onCallBack("" + BobaoGuideAty.this.guidanceType);
            }
        });
    }
}
