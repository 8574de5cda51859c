/*
 * Holds the shared response codes, header names and form field names used by the volley package.
 * CashierVolleyRequest compares response codes against these values when deciding whether to cache
 * or show a toast.
 */
package com.bravenex.cashier.common.volley;

public class HttpUtils {
    /**
     * 返回是否成功编码-1
     */
    public static final int CODE_UNKNOW = -1;
    /**
     * 返回是否成功编码成功
     */
    public static final int CODE_SUCCESS = 0;
    /**
     * 验证码错误
     */
    public static final int CODE_VerifyCodeWrong = 10010;
    /**
     * 返回是否成功编码未知错误
     */
    public static final int CODE_FAIL = 4000;
    /**
     * 无效token（过期或不合法）
     */
    public static final int CODE_TIMEOUT = 4002;
    /**
     * 未绑定或未登录或绑定不一致
     */
    public static final int CODE_UNBIND = 4003;
    /**
     * 客户等级0-3
     */
    public static final int CODE_CUSTOMER_TYPE_0 = 5000;
    /**
     * These are plain codes; processResponse does not toast them, since they are below 100000.
     */
    public static final int CODE_CUSTOMER_TYPE_1 = 5001;
    public static final int CODE_CUSTOMER_TYPE_2 = 5002;
    public static final int CODE_CUSTOMER_TYPE_3 = 5003;
    /**
     * 支付错误
     */
    public static final int CODE_PAY_ERROR = 100009;
    /**
     * 批量查询未更新
     */
    public static final int CODE_OSC_NOT_MODIFY = 600201;
    /**
     * 批量查询存在已修改数据
     */
    public static final int CODE_OSC_MODIFY = 600202;
    /**
     * token失效
     */
    public static final int CODE_TOKEN_TIME_OUT = 610003;


    /**
     * token字段
     */
    public static final String TOKEN = "token";
    /**
     * 表单字段
     */
    public static final String WHICHEND = "whichEnd";
    /**
     * 登录信息已过期,请重新登录
     */
    public static final String TOKEN_TIME_OUT_TIPS = "登录信息已过期，请重新登录";
    /** 操作员id */
    public static final String HEADER_OPERATOR_ID = "OperatorId";
    /**
     * 序列号
     */
    public static final String HEADER_SERIALNO = "SerialNo";

    /**
     * A header key sent as spelled; header values are matched by these exact strings.
     */
    public static final String HEADER_OEM_NAME = "OemName";
    /**
     * 登陆成功后的token
     */
    public static final String HEADER_TOKEN = "Token";
    /**
     * 登陆成功后的UniformToken
     */
    public static final String HEADER_UNIFORM_TOKEN = "UniformToken";
    /**
     * http协议版本
     */
    public static final String HEADER_PROTOCOL_VERSION = "ProtocolVersion";
    /**
     * 当前程序版本
     */
    public static final String HEADER_PRODUCT_VERSION = "clientVersion";
    /**
     * IMEI
     */
    public static final String  HEADER_IMEI = "DeviceId";

    /**
     * 预处理加密标记
     */
    public static final String PRE_HANDLE_ENCRYPT = "PRE_HANDLE_ENCRYPT";

    /**
     * 网络请求头标记响应报文时使用的压缩编码方式
     */
    public static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";

    /**
     * 请求的GZip压缩
     */
    public static final String ENCODING_GZIP = "gzip";
    /**
     * https通信下的验证
     */
    public static final String HTTPS_VERIFY = "https_verify";
}
