// Stand-in for OkHttpUtils (com.zhy:okhttputils:2.6.2), written from the app's calls; the HTTP work is done by okhttp3.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and its response with android.util.Log under the given tag. Text bodies
 * are logged; other bodies only by type and size.
 */
public class LoggerInterceptor implements Interceptor {
    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag == null || tag.length() == 0 ? "OkHttpUtils" : tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.e(tag, "<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        logResponse(response);
        return response;
    }

    private void logRequest(Request request) {
        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url());
        if (request.headers().size() > 0) {
            sb.append('\n').append(request.headers());
        }
        RequestBody body = request.body();
        if (body != null) {
            MediaType type = body.contentType();
            sb.append("\nbody: ").append(type);
            try {
                long length = body.contentLength();
                if (isText(type) && length >= 0 && length <= MAX_LOGGED_BODY) {
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    sb.append('\n').append(buffer.readUtf8());
                } else {
                    sb.append(" (").append(length).append(" bytes)");
                }
            } catch (IOException e) {
                sb.append(" (unreadable: ").append(e).append(')');
            }
        }
        // This logs at debug level; the library logs everything with Log.e.
        Log.d(tag, sb.toString());
    }

    private void logResponse(Response response) {
        StringBuilder sb = new StringBuilder();
        sb.append("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url());
        ResponseBody body = response.body();
        if (body != null) {
            MediaType type = body.contentType();
            sb.append("\nbody: ").append(type);
            // Text response bodies are always logged here. The library's one-argument constructor
            // turns response body logging off.
            if (isText(type)) {
                try {
                    sb.append('\n').append(response.peekBody(MAX_LOGGED_BODY).string());
                } catch (IOException e) {
                    sb.append(" (unreadable: ").append(e).append(')');
                }
            }
        }
        Log.d(tag, sb.toString());
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        if ("text".equals(type.type())) {
            return true;
        }
        String subtype = type.subtype();
        return subtype.contains("json") || subtype.contains("xml") || subtype.contains("html")
                || subtype.contains("x-www-form-urlencoded");
    }
}
