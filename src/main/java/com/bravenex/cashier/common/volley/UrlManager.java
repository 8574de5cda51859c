/*
 * Keeps the login token and the device's ANDROID_ID in a static instance that init creates once,
 * and builds a new header map from them on each call. The token is read from AppPreferences only
 * at construction. After that it changes only through updatedToken, so a new login must call it
 * before later headers carry the new token.
 */
package com.bravenex.cashier.common.volley;

import android.content.Context;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

import app.cashier.core.AppPreferences;

/**
 * Builds the headers every request carries, with the login token.
 */
public class UrlManager {
    public static UrlManager mManager;
    public String token;
    public String deviceId;

    public UrlManager(Context context) {
        token = AppPreferences.getInstance(context).getToken();
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void init(Context context) {
        if (mManager == null) {
            mManager = new UrlManager(context);
        }
    }

    public static UrlManager get() {
        return mManager;
    }

    public void updatedToken(String token) {
        this.token = token;
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // A missing token or device id is sent as an empty string rather than left out.
        headers.put(HttpUtils.HEADER_TOKEN, token == null ? "" : token);
        headers.put(HttpUtils.HEADER_PRODUCT_VERSION, "2.5.0");
        headers.put(HttpUtils.HEADER_IMEI, deviceId == null ? "" : deviceId);
        return headers;
    }
}
