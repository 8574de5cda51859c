// Stand-in for OkHttpUtils (com.zhy:okhttputils:2.6.2), written from the app's calls; the HTTP work is done by okhttp3.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives a RequestCall's result: the response is parsed on the background thread, then
 * onResponse or onError runs on the main thread.
 */
public abstract class Callback<T> {

    /**
     * There are no onBefore, onAfter or inProgress hooks, unlike the library's Callback.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
