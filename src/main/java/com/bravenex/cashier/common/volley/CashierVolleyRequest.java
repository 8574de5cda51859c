/*
 * Base Volley request for the cashier APIs. It can show a loading dialog when built, sends itself
 * to one of two queue managers, parses the body into a ResponseBase subtype and passes it to the
 * subclass's onResponse. The dialog is dismissed on both the success path (processResponse) and
 * the error path (processError). A parsed response records the server's Date header in
 * nowServerTime and is cached only when its code is 0, using an expiry stored in a softExpire
 * header. HTTP 4xx/5xx errors that carry a body are rewrapped with the server's message before the
 * base class sees them.
 */
package com.bravenex.cashier.common.volley;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import common.util.ToastUtils;

import com.google.gson.JsonSyntaxException;
import app.dialog.LoadingDialog;
import app.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The type parameter must be a ResponseBase, because processResponse and parseNetworkResponse read
 * getCode and getMessage from it.
 */
public abstract class CashierVolleyRequest<T extends ResponseBase> extends BaseVolleyRequest<T> {
    public static final String TAG = CashierVolleyRequest.class.getSimpleName();
    /**
     * 返回码起始值
     */
    public static final long VPAY_RESPONSE_ERROR_CODE_BASE = 100000L;
    /**
     * Only set when the first constructor is called with showDialog true; otherwise it stays null,
     * and dimissDialog then does nothing.
     */
    public LoadingDialog dialog;
    /**
     * Cache lifetime in seconds. parseCacheHeaders multiplies it by 1000, so the default 30 gives
     * an expiry of now + 30000 ms.
     */
    public long mCacheMaxAge = 30;
    public HashMap<String, List<HttpCookie>> requestPool = new HashMap<>();
    public Context innerContext;

    /**
     *
     * @param method 方法
     * @param url url
     * @param tag 请求的Tag
     * @param context 显示进度的上下文
     * @param showDialog 是否显示刷新框
     * @param msg 显示框的内容
     */
    public CashierVolleyRequest(int method, String url, Object tag, Context context, Boolean showDialog, String msg) {
        // The headers are logged after super so that the URL and tag are already set. getHeaders
        // reads the shared UrlManager, not this instance.
        super(method, url, tag);

        try {
            // getHeaders() 未声明 AuthFailureError，保留该异常的处理分支
            if (false) {
                throw (AuthFailureError) null;
            }
            Logger.error(TAG, url + "___header" + getHeaders().toString());
        } catch (AuthFailureError authFailureError) {
        }
        this.innerContext = context;
        // showDialog is a boxed Boolean, so passing null throws a NullPointerException on unboxing
        // here.
        if (showDialog) {
            // An empty or null msg falls back to the built-in loading text; any other msg is shown
            // as given.
            dialog = TextUtils.isEmpty(msg) ? new LoadingDialog(context, "加载中...") : new LoadingDialog(context, msg);
            dialog.show();
        }
    }

    /**
     * 用于不显示Loading，但是要内容
     * @param method 方法
     * @param url url
     * @param tag 请求的Tag
     */
    public CashierVolleyRequest(int method, String url, Object tag) {
        super(method, url, tag);

        try {
            // getHeaders() 未声明 AuthFailureError，保留该异常的处理分支
            if (false) {
                throw (AuthFailureError) null;
            }
            Logger.error(TAG, url + "___header" + getHeaders().toString());
        } catch (AuthFailureError authFailureError) {
        }
        Logger.error(TAG,url);
    }

    @Override
    public Map<String, String> getHeaders()  {
        // Each request returns the headers held by the UrlManager singleton. Those same headers
        // also decide the charset used to decode error bodies.
        return UrlManager.get().getHeaders();
    }

    /**
     * 关闭加载框
     */
    public void dimissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Return true when the subclass has handled the response itself; false lets processResponse
     * decide whether to show a toast.
     */
    public abstract boolean onResponse(T response);

    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        // 解析错误返回的数据
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            // Only HTTP 400 to 599 responses with a body are rewrapped; other errors reach the
            // base class unchanged.
            if (volleyError.networkResponse.statusCode >= 400 && volleyError.networkResponse.statusCode <= 599) {
                String errorMstr = " error code:" + volleyError.networkResponse.statusCode + "\nerror_reason: ";

                try {
                    // getHeaders() 未声明 AuthFailureError，保留该异常的处理分支
                    if (false) {
                        throw (AuthFailureError) null;
                    }
                    // The body is decoded with the charset taken from the request headers, then
                    // parsed as JSON into a plain ResponseBase.
                    ResponseBase errorResponse = parseVolleyErrorToResponseBase(volleyError.networkResponse.data,
                            BaseVolleyRequest.parseCharset(getHeaders()));
                    // For example, a 500 response whose body holds the message "busy" gives "
                    // error code:500\nerror_reason: busy". An empty body parses to null and gives
                    // "parse Response is null".
                    errorMstr += errorResponse != null ? errorResponse.getMessage() : "parse Response is null";
                } catch (AuthFailureError e) {
                    e.printStackTrace();
                    errorMstr += "header auth failure ";
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    errorMstr += "networkResponse data not legal Json";
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error(TAG,"未处理异常信息:" + e.toString());

                } finally {

                    // This runs in finally, so the wrap happens even when parsing threw. After a
                    // generic exception the message ends at "error_reason: " with no reason.
                    volleyError = new PositionOptimizationError(errorMstr, volleyError);
                }
            }
        }
        return super.parseNetworkError(volleyError);
    }
    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    @Override
    public void deliverResponse(T response) {
        super.deliverResponse(response);
    }

    @Override
    public byte[] getBody() {
        return super.getBody();
    }

    @Override
    public String getBodyContentType() {
        return super.getBodyContentType();
    }

    public void forceSend() {
        // Requests with mVolleyBuriedPoint set go to the background queue manager, and all others
        // go to the main request queue, the same split as send.
        if (mVolleyBuriedPoint != null) {
            // Unlike send, this first calls removeCache on the chosen manager for this request and
            // only then queues it.
            BgRequestQueueManager.get().removeCache(this);
            BgRequestQueueManager.get().addRequest(this);
        } else {
            RequestQueueManager.get().removeCache(this);
            RequestQueueManager.get().getRequestQueue().add(this);
        }
    }

    /**
     * onResponse未处理时，若返回码为失败、token无效、未绑定，
     * 或返回码大于VPAY_RESPONSE_ERROR_CODE_BASE且带有信息，则提示返回的信息
     *
     * @param response
     * @return
     */
    @Override
    public boolean processResponse(T response) {
        // The dialog is dismissed before onResponse runs, so a subclass that opens another dialog
        // will not have it closed here.
        dimissDialog();
        boolean handled = onResponse(response);
        if (!handled) {
            // Java precedence groups this as FAIL || TIMEOUT || UNBIND || (message non-empty &&
            // code > 100000). So codes 4000, 4002 and 4003 always show a toast, while 100009 with
            // a message shows one and 5001 with a message does not.
            if (response.getCode() == HttpUtils.CODE_FAIL
                    || response.getCode() == HttpUtils.CODE_TIMEOUT
                    || response.getCode() == HttpUtils.CODE_UNBIND
                    || !TextUtils.isEmpty(response.getMessage())
                    && response.getCode() > VPAY_RESPONSE_ERROR_CODE_BASE
                    ) {
                ToastUtils.showToast(response.getMessage(), Toast.LENGTH_LONG);
            }
        }
        return handled;
    }
    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        // The return value is ignored here; the parsed time is kept in nowServerTime.
        getServerTime(response);
        try {
            T parsed = parseResponse(response.data, response.headers);
            // A null cache entry means Volley does not cache this response, so only code 0
            // responses are cached.
            return Response.success(parsed, parsed.getCode() == 0 ? parseCacheHeaders(response, mCacheMaxAge) : null);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in parseResponse, including a null result whose getCode throws, becomes
            // a ParseError and is delivered through the error path.
            return Response.error(new ParseError(e));
        }
    }
    @Override
    public void onInit() {
        // Replaces the base retry policy with the class's timeout and retry-count constants and
        // Volley's default backoff multiplier.
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    public void send() {
        if (mVolleyBuriedPoint != null) {
            BgRequestQueueManager.get().addRequest(this);
        } else {
            RequestQueueManager.get().getRequestQueue().add(this);
        }
    }
    @Override
    public boolean processError(VolleyError error) {
        // Dismissing here pairs with processResponse, so the dialog closes whichever way the
        // request ends.
        dimissDialog();
        error.printStackTrace();
        return super.processError(error);
    }
    public void setCacheMaxAge(long cacheMaxAge) {
        mCacheMaxAge = cacheMaxAge;
    }

    /**
     * 服务器的时间
     */
    public long nowServerTime;

    /**
     * 服务器时间与系统时间的最大间隔（毫秒）
     */
    public static final long MAX_VALUE_BETWEEN_SERVER_TIME_AND_SYSYEM_TIEM = 1 * 60 * 1000;


    /**
     * 解析响应头中的服务器时间
     *
     * @return
     */
    private long getServerTime(NetworkResponse res) {

        // Returns 0 when the headers, the date value or the parse are missing or fail.
        // nowServerTime is only written on a successful parse.
        if (res != null && res.headers != null) {
            // The lookup uses the lowercase key "date", while parseCacheHeaders looks up "Date".
            String oldDate = res.headers.get("date");
            SimpleDateFormat dateFormatters = new SimpleDateFormat(
                    "EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
            // This sets the process-wide default time zone to GMT+8 on each call, which affects
            // later date formatting anywhere in the app.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
            if (!TextUtils.isEmpty(oldDate)) {
                try {
                    // The pattern takes English day and month names and a zone suffix, so the zone
                    // in the header decides the epoch value, not the default zone.
                    nowServerTime = dateFormatters.parse(oldDate).getTime();
                } catch (ParseException e) {
                    return 0;
                }
                return nowServerTime;
            }

        }
        return 0;
    }
    public ResponseBase parseVolleyErrorToResponseBase(byte[] networkResponseByte, String charset) {
        ResponseBase errResponse;

        String realString = "";
        try {
            // If the charset is not supported, the bytes are decoded with the platform default
            // charset instead.
            realString = new String(networkResponseByte, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Logger.error(TAG,"不支持的编码 " + charset);
            realString = new String(networkResponseByte);
        } finally {
            Logger.error(TAG,"VolleyError networkResponse : "
                    + getUrl() + " Seq : " + getSequence() + ":\n");
            Logger.error(TAG,realString);
            // 解析错误code
            errResponse = GsonUtils.getGson().fromJson(realString,
                    ResponseBase.class);
            return errResponse;
        }
    }
    /**
     * Extracts a {@link Cache.Entry} from a {@link NetworkResponse}.  Semi-identical to the one in
     * {@link HttpHeaderParser}, but also allows maxAge to be set manually.
     *
     * @param response NetworkResponse from which the headers will be read
     * @param cacheExpireTime cache过期时间（秒）
     * @return a cache entry for the given response
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response, long cacheExpireTime) {
        long now = System.currentTimeMillis();

        Map<String, String> headers = response.headers;
        long serverDate = 0;
        String serverEtag = null;
        String headerValue;

        headerValue = headers.get("ETag");
        if (headerValue != null) {
            serverEtag = headerValue;
        }

        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }


        long softExpire;
        // Reading softExpire back keeps the first computed expiry when the same headers are parsed
        // again, for example from a cached entry.
        headerValue = headers.get("softExpire");
        if (!TextUtils.isEmpty(headerValue)) {
            softExpire = Long.parseLong(headerValue);
        } else {
            softExpire = now + cacheExpireTime * 1000;
            // Writes the computed expiry into the response's own header map, which then becomes
            // responseHeaders of the entry.
            headers.put("softExpire", "" + softExpire);

        }


        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        // ttl equals softTtl, so once the soft expiry passes the entry counts as fully expired,
        // with no stale window.
        entry.ttl = entry.softTtl;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;

        return entry;
    }
}
