/*
 * Holds one shared Volley RequestQueue in a static instance. init creates it on the first call and
 * ignores later calls, and get returns null until init has run.
 */
package com.bravenex.cashier.common.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's main Volley queue.
 */
public class RequestQueueManager {
    public static RequestQueueManager mManager;
    public RequestQueue mRequestQueue;

    public RequestQueueManager(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }

    public static void init(Context context) {
        if (mManager == null) {
            mManager = new RequestQueueManager(context);
        }
    }

    public static RequestQueueManager get() {
        return mManager;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public void removeCache(Request<?> request) {
        // Removes the cached response stored under this request's cache key, so a later identical
        // request is not answered from that entry.
        mRequestQueue.getCache().remove(request.getCacheKey());
    }
}
