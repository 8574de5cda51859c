/*
 * Base class for JSON requests sent through Volley. The constructor turns the request model into a
 * JSON body with Gson and resolves the response entity class from the subclass's generic argument.
 * getBody sends that JSON, gzipped when the headers ask for it. parseNetworkResponse unzips gzip
 * data, decodes it with the header charset, checks the response code and builds the entity.
 * Results and errors first go to the optional buried-point hook, then to the subclass through
 * processResponse or processError, and finish logs the outcome.
 */
package com.bravenex.cashier.common.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;

import common.util.ToastUtils;

import app.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Volley框架请求实体类的基类
 */
public abstract class BaseVolleyRequest<T extends ResponseBase> extends VolleyRequest<T> {
    public static final int DEFAULT_MAX_RETRIES = 3;
    public static final int DEFAULT_TIMEOUT_MS = 5000;
    public static String TAG = "VolleyEx";
    public final static String PROTOCOL_CHARSET = "utf-8";        //请求编码格式
    public final static String PROTOCOL_CONTENT_TYPE = String      //请求的type
            .format("application/json; charset=%s", PROTOCOL_CHARSET);
    /**
     * Resolved in the constructor; it stays Object.class unless the concrete class extends
     * BaseVolleyRequest directly with a concrete type argument.
     */
    public Class<T> mEntityClass;                                      // 结果对应的实体。
    /**
     * Null when the request was built without a model; getBody, getCacheKey and start all read it.
     */
    public String mRequestBody;                                              // 请求的Body值是一个Json字符串。

    /**
     * Returned by getPriority so the Volley queue can order requests; NORMAL until setPriority is
     * called.
     */
    public Priority mPriority = Priority.NORMAL;
    /**
     * Optional; when set, it sees every response and error before the subclass does.
     */
    public IVolleyBuriedPoint mVolleyBuriedPoint;


    /**
     * 构造函数。
     *
     * @param method       请求方式。
     * @param requestUrl   请求路径。
     * @param requestModel Post/Put请求的javaBean对象。
     */
    public BaseVolleyRequest(int method, String requestUrl, Object requestModel) {
        // Null is passed as the error listener because errors are handled by overriding
        // deliverError.
        super(method, requestUrl, null);
        if (requestModel != null) {
            mRequestBody = GsonUtils.getGson().toJson(requestModel);
        }
        // For a class declared as LoginRequest extends BaseVolleyRequest<LoginResponse>, this
        // yields LoginResponse.class, which parseResponse hands to Gson.
        mEntityClass = (Class<T>) getSuperClassGenricType(getClass());
        // onInit runs from inside this constructor, before a subclass's field initializers and
        // constructor body have run.
        onInit();
    }

    /**
     * 构造函数，默认为Post请求。
     *
     * @param requestUrl   请求路径。
     * @param requestModel Post/Put请求的javaBean对象。
     */
    public BaseVolleyRequest(String requestUrl, Object requestModel) {
        this(Method.POST, requestUrl, requestModel);  // 默认请求为Post请求
    }

    public void onInit() {
    }




    /**
     * Deliver a network response
     */
    @Override
    public void deliverResponse(T response) {
        if (mVolleyBuriedPoint != null) {
            mVolleyBuriedPoint.processResponse(response);
        }

        // The boolean from processResponse is ignored; finish(true) is logged whatever it returns.
        processResponse(response);

        finish(true);

    }

    /**
     * 由子类处理解析后的响应数据。
     *
     * @param response 解析后的响应
     */
    public abstract boolean processResponse(T response);

    /**
     * 请求结束（成功、失败或取消）时调用，记录结果。
     */
    public void finish(boolean result) {
        // Responses from URLs containing getExplosiveOrderListByShopId are not logged here or in
        // parseResponse.
        if (!this.getUrl().contains("getExplosiveOrderListByShopId")) {
            Logger.error(TAG, "response end ---------- : " + this.getUrl() + " seq: " + getSequence() + ":" + result);
        }
    }

    @Override
    public void start() {
            Logger.error(TAG, "request post start body: " + mRequestBody);
    }


    @Override
    public void cancel() {
        super.cancel();
        Logger.error(TAG, this.getUrl() + ":cancel");
        // A cancelled request is recorded as finished with false, the same as an error.
        finish(false);

    }

    /**
     * 解析网络响应，解析失败时返回 ParseError。
     *
     * @param response Response from the network
     * @return The parsed response, or an error response
     */
    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        // Any exception, including malformed JSON or a bad charset name, becomes a ParseError,
        // which Volley delivers through deliverError.
        try {
            return Response.success(parseResponse(response.data, response.headers),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception ex) {
            ex.printStackTrace();
            return Response.error(new ParseError(ex));
        }
    }

    public T parseResponse(byte[] data, Map<String, String> headers) throws UnsupportedEncodingException {
        String charset = parseCharset(headers);
        // 数据以 gzip 魔数开头时先解压
        int magic = data[0] & 0xFF | (data[1] & 0xFF) << 8;
        if (magic == GZIPInputStream.GZIP_MAGIC) {
            data = unCompressGzip(data);
        }
        // The charset comes from the Content-Type header, or UTF-8 when the header has none.
        String json = new String(data, charset);
        if (!this.getUrl().contains("getExplosiveOrderListByShopId")) {
            Logger.error(TAG, "response unparsed : " + this.getUrl() + " Seq : " + getSequence() + ":\n");
            Logger.error(TAG, "response result : " + json + "\n");
        }

        // 响应码为 610003 时交由 SettingsActivity 处理
        ResponseBase stored = GsonUtils.getGson().fromJson(json, ResponseBase.class);
        // Code 610003 calls SettingsActivity.onTokenExpired, and the entity is still parsed and
        // returned.
        if (stored.getCode() == 610003) {
            SettingsActivity.onTokenExpired();
        }

        return GsonUtils.getGson().fromJson(json, mEntityClass);
    }

    public static String parseCharset(Map<String, String> headers) {
        // The header name is matched exactly, so a "content-type" key would not be found and UTF-8
        // is used.
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            // Index 0 is the media type, so parameters start at 1. For "application/json;
            // charset=gbk" the second part trims to "charset=gbk", splits into charset and gbk,
            // and gbk is returned.
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2) {
                    if (pair[0].equals("charset")) {
                        return pair[1];
                    }
                }
            }
        }

        // The fallback when there is no header, no charset parameter, or a parameter that is not a
        // single name=value pair.
        return "UTF-8";
    }

    public boolean processError(VolleyError error) {
        // Every error is shown to the user as a toast; subclasses override this to react
        // differently.
        ToastUtils.showToast("网络不佳~");
        return false;
    }

    /**
     * Deliver error
     */
    @Override
    public void deliverError(VolleyError error) {
        // Same order as deliverResponse: the hook, then the subclass, then finish(false).
        if (mVolleyBuriedPoint != null) {
            mVolleyBuriedPoint.processError(error);
        }
        processError(error);
        finish(false);
    }

    /**
     * Returns the JSON body to be sent, gzip-compressed when the
     * Accept-Encoding header asks for gzip.
     */
    @Override
    public byte[] getBody() {
        byte[] body = null;
        if (mRequestBody != null) {
            try {
                body = mRequestBody.getBytes(PROTOCOL_CHARSET);
                // Compresses only when the Accept-Encoding header is exactly "gzip"; any other
                // value sends plain UTF-8 bytes.
                if ("gzip".equals(getHeaders().get("Accept-Encoding"))) {
                    body = compressGzip(body);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return body;
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    /**
     * Returns a Unique key to identify request.
     *
     * @return key : url + body
     */
    @Override
    public String getCacheKey() {
        // The body is appended so that POSTs to the same URL with different bodies get separate
        // cache entries. For example, url "/a" with body {"id":1} gives the key /a{"id":1}.
        String cacheKey = getUrl();
        if (mRequestBody != null) {
            cacheKey += mRequestBody;
        }
        return cacheKey;
    }

    @Override
    public String toString() {
        return super.toString() + "\n body = " + mRequestBody;
    }

    public void setPriority(Priority priority) {
        this.mPriority = priority;
    }

    @Override
    public Priority getPriority() {
        return this.mPriority;
    }

    /**
     * 通过泛型，获得该类的Class类型。
     *
     * @param clazz 要获取泛型的类。
     * @param index 泛型索引值。
     * @return 泛型Class。
     */
    public static Class<?> getSuperClassGenricType(Class<?> clazz, int index) {
        Type genType = clazz.getGenericSuperclass();
        // A class whose superclass is not generic, such as one that extends a concrete subclass of
        // this one, falls back to Object.class.
        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        // Index 0 is the only one the one-argument overload asks for; an index out of range also
        // gives Object.class.
        if (index >= params.length || index < 0) {
            return Object.class;
        }
        // A type argument that is itself parameterized or a type variable is not a Class, so it
        // gives Object.class too.
        if (!(params[index] instanceof Class<?>)) {
            return Object.class;
        }
        return (Class<?>) params[index];
    }

    public void setVolleyBuriedPoint(IVolleyBuriedPoint volleyBuriedPoint) {
        this.mVolleyBuriedPoint = volleyBuriedPoint;
    }

    /**
     * 通过泛型，获得该类的Class类型。
     *
     * @param clazz 要获取泛型的类。
     * @return 泛型Class。
     */
    public static Class<?> getSuperClassGenricType(Class<?> clazz) {
        return getSuperClassGenricType(clazz, 0);
    }

    /**
     * 压缩
     *
     * @param data 要压缩的数据
     * @return 压缩后的数据，压缩失败时返回原数据
     */
    public static byte[] compressGzip(byte[] data) {
        byte[] result = data;
        // Null or empty input is returned unchanged, with no gzip header added.
        if (data == null || data.length == 0) {
            return data;
        }
        GZIPOutputStream gzip = null;
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(out);
            gzip.write(data);
            // finish writes the gzip trailer, so it must come before toByteArray or the output
            // would be cut short.
            gzip.finish();
            result = out.toByteArray();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (gzip != null) {
                    gzip.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 解压，解压失败时返回原数据
     */
    public byte[] unCompressGzip(byte[] compressData) {
        // If inflating fails partway, the original compressed bytes are returned, not a partial
        // result.
        byte[] result = compressData;
        if (compressData == null || compressData.length == 0) {
            return compressData;
        }
        GZIPInputStream gzip = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(compressData);
            gzip = new GZIPInputStream(in);
            // Reads 4096 bytes at a time until read returns -1 at the end of the gzip stream.
            byte[] bytes = new byte[4096];
            int len = -1;
            while ((len = gzip.read(bytes)) != -1) {
                out.write(bytes, 0, len);
            }
            result = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
