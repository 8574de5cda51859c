/*
 * Builds absolute request URLs for the cashier backend API and the addresses of its H5 pages. Each
 * getter prepends a base host to one of the relative path constants and, where needed, appends
 * query parameters built by plain string concatenation. getBaseUrl picks the API host from the
 * shared static fields isDebug and modeUrl, and getH5BaseUrl picks the H5 host from modeUrl alone.
 * Nothing is cached, so every call re-reads those fields: changing them takes effect on the next
 * URL built, and URLs built earlier keep the old host.
 */
package com.bravenex.cashier.http;

public class UriUtils {

    //模块名
    public static String LOGIN_NAME = "login/weChat/loginName";//账号密码登录
    /**
     * Ends in a slash because getLoginSendSmsMobileUrl appends the mobile number as a path
     * segment, not as a query parameter.
     */
    public static String LOGIN_SEND_SMS_MOBILE = "login/sendSms/";//发送登录验证短信
    public static String LOGIN_VERIFYSMS = "login/verifySms";//验证码登录
    public static String LOGIN_APP_VERSION = "login/app/version";//app版本更新地址
    public static String LOGIN_CHOOSE_ACCOUNT = "login/chooseAccount";//切换账号
    public static String VERIFY_COUPON = "vip/couponCustomer/packageCoupon/verify";//核销券码
    public static String PRE_VERIFY_COUPON = "vip/couponCustomer/packageCoupon/preVerifyCouponListBySerial";//预核销查询
    public static String CREATE_VOIVE_QUEUE = "shop/order/voice/createAccountInfoAndClearVoiceQueue";//重置语音播报队列
    public static String FIND_ORDER_VOICE_LIST = "shop/order/voice/findOrderVoiceList";//查询订单语音播报队列
    public static String CREATE_PUSH_QUEUE = "shop/order/voice/createPushQueue";//创建订单推送队列
    public static String CANCEL_PUSH_QUEUE = "shop/order/voice/cancelPushQueue";//取消订单推送队列
    public static String uploadAsk = "boss/common/file/upload";//文件上传
    public static String getLoginInfoURL = "login/getLoginInfo";//获取登录信息
    public static String getMenuMappingURL = "vip/bossAccount/app/getMenuMapping";//  获取菜单字典映射表
    public static String getAccountListURL = "vip/bossAccount/app/getAccountList";//  获取子账号列表
    public static String getRoleAccountListURL = "vip/bossAccount/app/getRoleAccountList";//  获取对应的子账号列表
    public static String getRoleShopListURL = "vip/bossAccount/app/getRoleShopList";//  获取对应店铺下的账号列表
    public static String getRoleMenuListURL = "vip/bossAccount/app/getRoleMenuList";//  获取对应权限
    public static String addAccountURL = "vip/bossAccount/app/addAccount";//  创建账号
    public static String addRoleURL = "vip/bossAccount/app/addRole";//  创建权限
    public static String deleteAccountURL = "vip/bossAccount/app/deleteAccount";//  删除账号
    public static String deleteEmptyRoleURL = "vip/bossAccount/app/deleteEmptyRole";//  删除权限
    public static String getExplosiveOrderListByShopIdURL = "boss/group/promotion/getExplosiveOrderListByShopId";//  获取门店的爆单列表
    public static String confirmExplosiveOrderURL = "boss/group/promotion/confirmExplosiveOrder";//  确认爆单
    public static String updateAccountRoleURL = "vip/bossAccount/app/updateAccountRole";//  分配账号权限
    public static String updateRoleMenuURL = "vip/bossAccount/app/updateRoleMenu";//  分配权限
    public static String memberTradeStatsURL = "boss/member/memberTradeStats";//  获取筛选后的总会员数据
    public static String memberRepurchaseURL = "boss/member/memberRepurchaseTradeStats";//  获取筛选后的付费会员数据
    public static String platformFlowTradeURL = "boss/member/platformFlowTradeStats";//  获取筛选后的平台流量（匿名）
    public static String totalTradeStatsURL = "boss/member/totalTradeStats";//  获取筛选后的所有会员和平台流量数据
    public static String repurchasetIncreaseAndConsituteURL = "boss/member/repurchasetIncreaseAndConsitute";//  获取筛选后的复购增长趋势及占比、会员消费频率占比
    public static String totalAndIncreaseNewURL = "boss/member/totalAndIncreaseNew";//  获取筛选后的消费会员总数、会员消费占比、新会员增长趋势
    public static String SHOP_TRADE_DETAIL  = "bussiness/shopTrade/detail";//  顾客来单详情
    public static String SHOP_TRADE_LIST  = "bussiness/shopTrade/list";//  顾客来单列表
    public static String GET_ACCOOUNT_GROUP  = "bussiness/shop/getAccountGroup";//  获取账号分组
    public static String askRefundCode  = "vip/wechat/sendRefundTradeSms";//  发送退款验证短信
    public static String hasSetRefudPass  = "vip/wechat/isFirstSet";//  判断是否已设置
    public static String modifyRefudPassAsk  = "vip/wechat/refundPassword";//  设置退款或修改密码
    public static String toreFundAsk  = "vip/wechat/shopRefund";//  退款
    public static String checkCanRefund  = "vip/wechat/checkRefundTrade";//  检查能否退款
    public static String forgetPassCodeAsk  = "vip/shop/refund/forgetPassword";//  退款忘记密码
    public static String forgetLoginPassCodeAsk  = "vip/bossAccount/forgetPassword";//  登录忘记密码
    public static String modiRefundPassGetCode  = "vip/shop/refund/sendSms";//  退款忘记密码发短信
    public static String modiLoginPassGetCode  = "vip/bossAccount/forgetSendSms";//  登录忘记密码发短信
    public static String modifyLoginPassAsk  = "vip/bossAccount/modifyPwd";//  修改登录密码
    public static String superphoneAsk  = "vip/wechat/getSuperMobile";//  获取超管号码
    public static String askCodeURL = "boss/paymentCode/generatePaymentCode";//  生成二维码
    public static String getShopsPayRateAsk = "bossWechat/agentShop/settlementRate/selectByShopId";//  获取商店的结算和优惠率
    public static String getCodeCountAsk = "vip/appCode/getLinkNumber";//  获取绑定和未绑定的二维码数量
    public static String getBindCodesAsk = "vip/appCode/listPage";//  获取二维码列表
    public static String getBindDevicesAsk = "voice/device/bind/deviceList";//  Sn音响列表
    public static String qrIdBindCodesAsk = "vip/appCode/linkShopById";//  二维码绑定门店
    public static String shopSerialBindCodesAsk = "vip/appCode/linkShop";//  Sn绑定门店
    public static String snBindDevicesAsk = "voice/device/bind/bindShopAndDevice";//  sn绑定音响
    public static String unBindPhonesAsk = "vip/shopNotice/unbind";//  解绑手机
    public static String bindPhonesAsk = "vip/shopNotice/bind";//  绑定手机
    public static String getBindPhonesAsk = "vip/shopNotice/getNoticeList";//  获取绑定的手机
    public static String insertLog = "boss/log/uploadLog";//  上传日志
    public static String uploadOnlineTimeAsk = "boss/log/reportingOnlineDuration";//  上传在线时长日志
    public static String checkLogOpen = "boss/log/openLog";//  查询app的日志上传开关
    public static String getSubsidyListAsk = "bossWechat/chargeReduction/getPage";//  获取贴现和补贴
    public static String getCheckHomeListAsk = "vip/weChat/reconciliation/list";//  对账流水
    public static String getCheckOrderDetailAsk = "vip/weChat/reconciliation/detail";//  流水详情
    public static String getFilterDevices = "bussiness/shopTrade/listAppCodeSubType";//  筛选应用下的所有设备
    public static String getCheckDealTabsAsk = "bossWechat/chargeReduction/reductionSummary";//  总金额
    public static String isUnNormalShopAsk = "vip/stats/riskAlarm/isAlarmShop";//  是否有异常门店
    public static String getRiskOrderListAsk = "bussiness/shopTrade/selectAlarmByShop";//  异常订单列表
    public static String getShopMoling = "vip/ios/shopPaymentConfig/queryByShopId";//  获取抹零设置
    public static String modifyShopMoling = "vip/ios/shopPaymentConfig/saveOrUpdate";//  修改抹零设置
    public static String checkCampaignOnlineAsk  = "bussiness/marketing/isJoinCampaign";//  判断门店是否有活动

    //地址和跳转的H5
    public static String modeUrl = "release";
    /**
     * As a static boolean it starts as false, so getBaseUrl returns the HTTPS hosts until
     * something sets this field to true.
     */
    public static boolean isDebug;//为true时使用http地址
    /**
     * The three plain HTTP bases are returned only when isDebug is true.
     */
    public static String BASE_URL_HTTP_DEV_A = "http://m.dev-a.cashier.example/app-api-boss/";//dev-a环境
    public static String BASE_URL_HTTP_TEST_A = "http://m.test-a.cashier.example/app-api-boss/";//test-a环境
    public static String BASE_URL_HTTP_RELEASE = "http://m.cashier.example/app-api-boss/";//release-环境
    /**
     * The three HTTPS bases are the default choice, used whenever isDebug is false.
     */
    public static String BASE_URL_HTTPS_DEV_A = "https://m.dev-a.cashier.example/app-api-boss/";//dev-a环境
    public static String BASE_URL_HTTPS_TEST_A = "https://m.test-a.cashier.example/app-api-boss/";//test-a环境
    public static String BASE_URL_HTTPS_RELEASE = "https://m.cashier.example/app-api-boss/";//release-环境
    /**
     * The H5 bases are chosen by modeUrl alone, and getH5BaseUrl never reads isDebug.
     */
    public static String BASE_URL_H5_HTTP_DEV_A = "https://h5.dev-a.cashier.example/app-admin-frontend/";//dev-a环境
    public static String BASE_URL_H5_HTTP_TEST_A = "https://h5.test-a.cashier.example/app-admin-frontend/";//test-a环境
    public static String BASE_URL_H5_HTTP_RELEASE = "https://h5.cashier.example/app-admin-frontend/";//release-环境

    /**
     * Returns the base plus the path only; any role data has to be sent some other way than this
     * URL.
     */
    public static String geAddRoleURLUrl() {
        return getBaseUrl() + addRoleURL;
    }

    public static String getAccountGroupUrl() {
        return getBaseUrl() + GET_ACCOOUNT_GROUP;
    }

    /**
     * The int shopId is written out in decimal, so shopId 12 gives the base plus the path and
     * "?shopId=12".
     */
    public static String getAccountListUrl(int shopId) {
        return getBaseUrl() + getAccountListURL + "?shopId=" +shopId;
    }

    public static String getAddAccountUrl() {
        return getBaseUrl() + addAccountURL;
    }

    /**
     * The mobile string is inserted exactly as given. A null mobile becomes the text "null" in the
     * query, because string concatenation in Java turns null into that text.
     */
    public static String getAskRefundCodeUrl(String mobile , int shopId) {
        return getBaseUrl() + askRefundCode + "?mobile=" + mobile + "&shopId=" + shopId;
    }

    /**
     * The outer branch picks the scheme set from isDebug, and the inner branches pick the host
     * from modeUrl. For example, isDebug false with modeUrl "test-a" returns the HTTPS test-a
     * base, while isDebug true with modeUrl "prod" returns the HTTP release base.
     */
    public static String getBaseUrl() {
        if (isDebug) {
            // Compares with equals, so a value such as "dev-a " with a trailing space does not
            // match and falls through to release.
            if (modeUrl.equals("dev-a")) {
                return BASE_URL_HTTP_DEV_A;
            } else if (modeUrl.equals("test-a")) {
                return BASE_URL_HTTP_TEST_A;
            } else {
                return BASE_URL_HTTP_RELEASE;
            }
        } else {
            if (modeUrl.equals("dev-a")) {
                return BASE_URL_HTTPS_DEV_A;
            } else if (modeUrl.equals("test-a")) {
                return BASE_URL_HTTPS_TEST_A;
            } else {
                return BASE_URL_HTTPS_RELEASE;
            }
        }
    }

    /**
     * The parameter order in the query is registrationId first, then shopId, and a null
     * registrationId is written as "null".
     */
    public static String getCancelPushQueueUrl(String registrationId ,int shopId) {
        return getBaseUrl() + CANCEL_PUSH_QUEUE + "?registrationId=" + registrationId + "&shopId=" + shopId ;
    }

    public static String getCheckCanRefundUrl(int recordId) {
        return getBaseUrl() + checkCanRefund + "?recordId=" + recordId;
    }

    public static String getChooseAccountUrl(int accountId) {
        // The appType parameter is always the fixed value ANDROID, whatever the caller passes.
        return getBaseUrl() + LOGIN_CHOOSE_ACCOUNT + "?accountId=" +accountId+"&appType=ANDROID";
    }

    public static String getCreatePushQueueUrl() {
        return getBaseUrl() + CREATE_PUSH_QUEUE;
    }

    /**
     * The parameter order is accountName, shopId, type; with accountName "a", shopId 3 and type 1
     * the query is "?accountName=a&shopId=3&type=1".
     */
    public static String getCreateVoiceQueueUrl(String accountName, int shopId , int type) {
        return getBaseUrl() + CREATE_VOIVE_QUEUE + "?accountName=" + accountName+"&shopId="+shopId+"&type="+type;
    }

    /**
     * Sends two account ids, the account to delete and the account performing the deletion, in
     * that order.
     */
    public static String getDeleteAccountUrl(int deleteAccountId, int operationAccountId) {
        return getBaseUrl() + deleteAccountURL + "?deleteAccountId=" +deleteAccountId+ "&operationAccountId=" +operationAccountId;
    }

    public static String getDeleteEmptyRoleUrl(int currentAccountId, int roleId) {
        return getBaseUrl() + deleteEmptyRoleURL + "?currentAccountId=" +currentAccountId+ "&roleId=" +roleId;
    }

    public static String getExplosiveOrderListByShopIdUrl(int shopId) {
        return getBaseUrl() + getExplosiveOrderListByShopIdURL +"?shopId="+shopId;
    }

    public static String getFindOrderVoiceListUrl(String accountName, int shopId) {
        return getBaseUrl() + FIND_ORDER_VOICE_LIST + "?accountName=" + accountName+"&shopId="+shopId;
    }

    /**
     * Uses the same modeUrl matching as getBaseUrl, so an unrecognised mode gives the release H5
     * base.
     */
    public static String getH5BaseUrl()  {
        if (modeUrl.equals("dev-a")) {
            return BASE_URL_H5_HTTP_DEV_A;
        } else if (modeUrl.equals("test-a")) {
            return BASE_URL_H5_HTTP_TEST_A;
        } else {
            return BASE_URL_H5_HTTP_RELEASE;
        }

    }

    /**
     * The type string is passed through unchanged as the only query parameter.
     */
    public static String getLoginAppVersionUrl(String type) {
        return getBaseUrl() + LOGIN_APP_VERSION + "?type=" + type;
    }

    public static String getLoginInfoUrl() {
        return getBaseUrl() + getLoginInfoURL;
    }

    public static String getLoginNameUrl() {
        return getBaseUrl() + LOGIN_NAME;
    }

    /**
     * No separator is added here, because the path constant already ends in a slash; mobile "123"
     * yields the base plus "login/sendSms/123".
     */
    public static String getLoginSendSmsMobileUrl(String mobile) {
        return getBaseUrl() + LOGIN_SEND_SMS_MOBILE +mobile ;
    }

    public static String getLoginVerifySmsUrl() {
        return getBaseUrl() + LOGIN_VERIFYSMS ;
    }

    /**
     * Appends a fragment route to the H5 base, so the page path sits after the "#" and is read by
     * the front end, not sent to the server.
     */
    public static String getMemberMarketingUrl() {
        return getH5BaseUrl() + "#/pages/memberMarketing/memberMarketing";
    }

    /**
     * The type argument picks one of four stats paths, and the other four arguments form an
     * identical query for every type.
     */
    public static String getMemberTradeStatsUrl(int type, int dataType, String dateStr ,int dateType, int shopId) {
        String baseUrl = getBaseUrl();
        StringBuilder stringBuilder;
        String urlStr;
        // Both type 0 and any unlisted type, such as -1 or 7, use the total stats path.
        if (type == 0) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(baseUrl);
            urlStr = totalTradeStatsURL;
        }  else if (type == 1) {
            stringBuilder = new StringBuilder().append(baseUrl);
            urlStr = memberTradeStatsURL;
        } else if (type == 2) {
            stringBuilder = new StringBuilder().append(baseUrl);
            urlStr = memberRepurchaseURL;
        } else if (type == 3) {
            stringBuilder = new StringBuilder().append(baseUrl);
            urlStr = platformFlowTradeURL;
        } else {
            stringBuilder = new StringBuilder();
            stringBuilder.append(baseUrl);
            urlStr = totalTradeStatsURL;
        }
        // Trace: type 2, dataType 1, dateStr "s", dateType 0 and shopId 5 give the base plus
        // "boss/member/memberRepurchaseTradeStats?dataType=1&dateStr=s&dateType=0&shopId=5".
        return stringBuilder.append(urlStr).toString() + "?dataType=" + dataType  + "&dateStr=" + dateStr +
                "&dateType=" + dateType + "&shopId=" + shopId;
    }

    public static String getMenuMappingUrl() {
        return getBaseUrl() + getMenuMappingURL;
    }

    /**
     * Built the same way as getMemberMarketingUrl, with a different fragment route.
     */
    public static String getMessageMarketingUrl() {
        return  getH5BaseUrl() + "#/pages/messageMarketing/messageMarketing" ;
    }

    /**
     * Uses contains, where getBaseUrl uses equals, so any mode containing "release" returns an
     * empty string. Other modes such as "dev-a" return themselves, and a null modeUrl throws here
     * as well.
     */
    public static String getModeUrl() {
        if (modeUrl.contains("release")) {
            return "";
        } else {
            return modeUrl;
        }
    }


    /**
     * The coupon serial is placed into the query unchanged, ahead of shopId.
     */
    public static String getPreVerifyCouponUrl(String couponSerial, int shopId) {
        return getBaseUrl() + PRE_VERIFY_COUPON + "?couponSerial=" + couponSerial+"&shopId="+shopId;
    }

    /**
     * Takes the same date and shop parameters as getTotalAndIncreaseNewUrl but hits the repurchase
     * trend path, and the query order is dateStr, dateType, shopId.
     */
    public static String getRepurchasetIncreaseAndConsituteUrl(String dateStr ,int dateType, int shopId) {
        return getBaseUrl() +repurchasetIncreaseAndConsituteURL + "?dateStr=" +dateStr
                +"&dateType="+dateType+"&shopId="+shopId;
    }

    public static String getRoleAccountListUrl(int shopId) {
        return getBaseUrl() + getRoleAccountListURL + "?shopId=" +shopId;
    }

    /**
     * Same endpoint as getRoleMenuListByAccountUrl, but this one queries by roleId instead of
     * accountId.
     */
    public static String getRoleMenuListUrl(int roleId) {
        return getBaseUrl() + getRoleMenuListURL + "?roleId=" + roleId;
    }

    public static String getRoleMenuListByAccountUrl(int accountId) {
        return getBaseUrl() + getRoleMenuListURL + "?accountId=" + accountId;
    }

    /**
     * Shares the query shape of getAccountListUrl and getRoleAccountListUrl, differing only in the
     * path.
     */
    public static String getRoleShopListUrl(int shopId) {
        return getBaseUrl() + getRoleShopListURL + "?shopId=" +shopId;
    }

    /**
     * The id is the single query parameter that selects the trade record.
     */
    public static String getShopTradeDetaillUrl(int id) {
        return getBaseUrl() + SHOP_TRADE_DETAIL + "?id=" + id;
    }

    /**
     * No query is added, so any list filters have to be sent by the caller some other way.
     */
    public static String getShopTradeListUrl() {
        return getBaseUrl() + SHOP_TRADE_LIST ;
    }

    public static String getTotalAndIncreaseNewUrl(String dateStr ,int dateType, int shopId) {
        return getBaseUrl() +totalAndIncreaseNewURL + "?dateStr=" +dateStr
                +"&dateType="+dateType+"&shopId="+shopId;
    }

    public static String getUpdateAccountRoleUrl() {
        return getBaseUrl() + updateAccountRoleURL;
    }

    public static String getUpdateRoleMenuUrl() {
        return getBaseUrl() + updateRoleMenuURL;
    }

    /**
     * Builds exactly the same string as getUploadUrl below.
     */
    public static String getUploadAskUrl() {
        return getBaseUrl() + uploadAsk;
    }

    public static String getUploadUrl() {
        return getBaseUrl() + uploadAsk;
    }

    public static String getVerifyCouponUrl() {
        return getBaseUrl() + VERIFY_COUPON ;
    }

    /**
     * The parameter order is explosiveKey, explosiveOrderStatus, shopId, and the status int is
     * written in decimal as given.
     */
    public static String getconfirmExplosiveOrderUrl(String explosiveKey, int explosiveOrderStatus,int  shopId ) {
        return getBaseUrl() + confirmExplosiveOrderURL +"?explosiveKey=" +explosiveKey+
                "&explosiveOrderStatus=" +explosiveOrderStatus+"&shopId="+shopId;
    }


}
