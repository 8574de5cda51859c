package com.bravenex.cashier.common.volley;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Volley request with a start hook, called when a network dispatcher takes the request.
 */
public abstract class VolleyRequest<T> extends Request<T> {

    public VolleyRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    public void start() {
    }

    @Override
    public void addMarker(String tag) {
        super.addMarker(tag);
        // Volley adds this marker on the network dispatcher thread, so start runs there and never
        // for an answer served straight from the cache.
        if ("network-queue-take".equals(tag)) {
            start();
        }
    }
}
