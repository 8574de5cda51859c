// Stand-in for OkHttpUtils (com.zhy:okhttputils:2.6.2), written from the app's calls; the HTTP work is done by okhttp3.
package com.zhy.http.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Where CookieJarImpl keeps cookies.
 */
public interface CookieStore {
    /** Saves the cookies a response from url set; a cookie replaces one with the same name, domain and path. */
    void add(HttpUrl url, List<Cookie> cookies);

    /** The unexpired cookies that match url. */
    List<Cookie> get(HttpUrl url);

    List<Cookie> getCookies();

    boolean removeAll();
}
