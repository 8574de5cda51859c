/*
 * Sends the binding requests for payees, payment codes and cashier devices and routes each reply
 * to one of three weakly held views. Each constructor registers the presenter on its own view, and
 * each method calls back only through the view field its contract pairs it with. Every response
 * handler first asks the inherited checkCanCallback whether the screen is still alive. It then
 * reports the result, or on a non-zero code calls onError when a message is present. Only
 * checkBindCode keeps state between calls, in the page counter.
 */
package com.bravenex.cashier.mvp.presenter;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.request.UnbindPhoneRequest;
import com.bravenex.cashier.http.response.BindCodeResponse;
import com.bravenex.cashier.http.response.BindDeviceResponse;
import com.bravenex.cashier.http.response.BindPhoneResponse;
import com.bravenex.cashier.http.response.CodeCountResponse;
import com.bravenex.cashier.mvp.contract.BindNoticeContract;

import app.cashier.core.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Each constructor sets exactly one of view, codeView or deviceView and leaves the other two
 * null. Only methods for the matching view may be called on that instance.
 */
public class BindNoticePresenter extends BaseRealPresenter implements BindNoticeContract.Presenter {

    public String tag = BindNoticePresenter.class.getSimpleName();

    /**
     * The page number of the last bound-code page requested; it starts at 1 and only checkBindCode
     * changes it.
     */
    public int page = 1;

    /**
     * Each view reference is weak, so its get() returns null once the screen has been collected.
     */
    public WeakReference<BindNoticeContract.BindNotiView> view;

    public WeakReference<BindNoticeContract.BindCodeView> codeView;

    public WeakReference<BindNoticeContract.BindDeviceView> deviceView;

    /**
     * Used by the payment-code screen; getCodeCount, checkBindCode, qrIdBindCode and
     * shopSerialBindCode are the methods that report to codeView.
     */
    public BindNoticePresenter(Context context, BindNoticeContract.BindCodeView view) {
        this.codeView = new WeakReference<>(view);
        this.context = new WeakReference<>(context);
        view.setPresenter(this);
    }

    /**
     * Used by the device screen, which is served by getBindDevice and snBindDevice.
     */
    public BindNoticePresenter(Context context, BindNoticeContract.BindDeviceView view) {
        this.deviceView = new WeakReference<>(view);
        this.context = new WeakReference<>(context);
        view.setPresenter(this);
    }

    /**
     * Used by the payee screen, which is served by bindPhones, getBindPhones and unBindPhones.
     */
    public BindNoticePresenter(Context context, BindNoticeContract.BindNotiView view) {
        this.view = new WeakReference<>(view);
        this.context = new WeakReference<>(context);
        view.setPresenter(this);
    }

    @Override
    public void bindPhones(String mobile, String name) {

        // nameEncode stays empty if UTF-8 encoding throws. URLEncoder turns a space into +, so the
        // name Ann Lee is sent as Ann+Lee.
        String nameEncode = "";

        try {
            nameEncode = URLEncoder.encode(name, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }

        // An empty name ends the call with no request and no view callback. The mobile number is
        // appended to the query without encoding.
        if (name.isEmpty())
            return;

        // Unlike the plain list queries, the bind and unbind calls pass the context, TRUE and a
        // status label as extra request arguments.
        CashierVolleyRequest<ResponseBase> volleyRequest = new CashierVolleyRequest<ResponseBase>(
                Request.Method.GET,
                UriUtils.getBaseUrl() + UriUtils.bindPhonesAsk + "?shopId=" + AppPreferences.instance.getShopId()
                        + "&mobile=" + mobile + "&name=" + nameEncode, null, context.get(), Boolean.TRUE, "绑定中...") {
            @Override
            public boolean onResponse(ResponseBase response) {
                // If the screen is finishing or gone, nothing is reported to the view.
                if (!checkCanCallback())
                    return false;
                if (response.getCode() != 0) {
                    if (response.getMessage() != null)
                        view.get().onError(response.getMessage());
                    return false;
                }
                view.get().bindPhonesDone();
                return true;
            }
        };
        volleyRequest.setShouldCache(false);
        // Caching is turned off for every request in this class, so repeated queries always reach
        // the server.
        volleyRequest.send();
    }

    @Override
    public void checkBindCode(boolean isFirst) {

        // The page counter moves before the request is sent, and a refused load-more moves it
        // back.
        if (isFirst) {
            // For example, a first load sets page 1 and two load-mores ask for pages 2 and 3. If
            // page 3 fails, page goes back to 2, so the next load-more asks for page 3 again.
            page = 1;
        } else {
            page++;
        }
        // Each page holds 10 codes, and the shop id comes from AppPreferences.
        CashierVolleyRequest<BindCodeResponse> volleyRequest = new CashierVolleyRequest<BindCodeResponse>(
                Request.Method.GET,
                UriUtils.getBaseUrl() + UriUtils.getBindCodesAsk + "?pageNumber=" + page + "&pageSize=" + 10 +
                        "&shopId=" + AppPreferences.instance.getShopId(), null) {
            @Override
            public boolean onResponse(BindCodeResponse response) {
                if (!checkCanCallback())
                    return false;
                if (response.getCode() != 0) {
                    if (!isFirst)
                        page--;
                    // Before onError, the view still receives an empty list with hasNext true and
                    // the original isFirst flag.
                    codeView.get().checkBindCode(new ArrayList<>(), true, isFirst);
                    if (response.getMessage() != null)
                        codeView.get().onError(response.getMessage());
                    return false;
                }
                // On success the list and the hasNextPage flag come from the entry and its page
                // block; isFirst is passed through unchanged.
                codeView.get().checkBindCode(response.getEntry().getList(), response.getEntry().getPage().isHasNextPage(), isFirst);
                return true;
            }
        };
        volleyRequest.setShouldCache(false);
        volleyRequest.send();
    }

    @Override
    public void getBindDevice() {
        CashierVolleyRequest<BindDeviceResponse> volleyRequest = new CashierVolleyRequest<BindDeviceResponse>(
                Request.Method.GET,
                UriUtils.getBaseUrl() + UriUtils.getBindDevicesAsk + "?shopId=" + AppPreferences.instance.getShopId(), null) {
            @Override
            public boolean onResponse(BindDeviceResponse response) {
                if (!checkCanCallback())
                    return false;
                if (response.getCode() != 0) {
                    // A failed query still sends an empty list to checkBindDevice before any
                    // message. In contrast, a failure in getBindPhones sends only onError.
                    deviceView.get().checkBindDevice(new ArrayList<>());
                    if (response.getMessage() != null)
                        deviceView.get().onError(response.getMessage());
                    return false;
                }
                deviceView.get().checkBindDevice(response.getEntry());
                return true;
            }
        };
        volleyRequest.setShouldCache(false);
        volleyRequest.send();
    }

    @Override
    public void getBindPhones() {
        // The request carries no page parameter, and the entry is handed to the view as one list.
        CashierVolleyRequest<BindPhoneResponse> volleyRequest = new CashierVolleyRequest<BindPhoneResponse>(
                Request.Method.GET,
                UriUtils.getBaseUrl() + UriUtils.getBindPhonesAsk + "?shopId=" + AppPreferences.instance.getShopId(), null) {
            @Override
            public boolean onResponse(BindPhoneResponse response) {
                if (!checkCanCallback())
                    return false;
                if (response.getCode() != 0) {
                    if (response.getMessage() != null)
                        view.get().onError(response.getMessage());
                    return false;
                }
                view.get().getBindPhonesDone(response.getEntry());
                return true;
            }
        };
        volleyRequest.setShouldCache(false);
        volleyRequest.send();
    }

    @Override
    public void getCodeCount() {
        // This query adds the stored token to the URL as well as the shop id; qrIdBindCode and
        // shopSerialBindCode do the same.
        CashierVolleyRequest<CodeCountResponse> volleyRequest = new CashierVolleyRequest<CodeCountResponse>(
                Request.Method.GET,
                UriUtils.getBaseUrl() + UriUtils.getCodeCountAsk + "?shopId=" + AppPreferences.instance.getShopId() + "&token=" + AppPreferences.instance.getToken(), null) {
            @Override
            public boolean onResponse(CodeCountResponse response) {
                if (!checkCanCallback())
                    return false;
                if (response.getCode() != 0) {
                    if (response.getMessage() != null)
                        codeView.get().onError(response.getMessage());
                    return false;
                }
                // The entry is passed on unchanged as an int count.
                codeView.get().getCodeCount(response.getEntry());
                return true;
            }
        };
        volleyRequest.setShouldCache(false);
        volleyRequest.send();
    }

    /**
     * Uri.encode writes a space as %20, unlike the + that URLEncoder produces in bindPhones; for
     * example, the code name Front Desk is sent as Front%20Desk.
     */
    @Override
    public void qrIdBindCode(String codeName, String qrId) {
        // codeName is URL-encoded; qrId is appended as it came in the scanned code's query.
        CashierVolleyRequest<ResponseBase> volleyRequest = new CashierVolleyRequest<ResponseBase>(
                Request.Method.GET,
                UriUtils.getBaseUrl() + UriUtils.qrIdBindCodesAsk + "?shopId=" + AppPreferences.instance.getShopId()
                        + "&name=" + Uri.encode(codeName) + "&qrId=" + qrId + "&token=" + AppPreferences.instance.getToken(), null, context.get(), Boolean.TRUE, "绑定中...") {
            @Override
            public boolean onResponse(ResponseBase response) {
                if (!checkCanCallback())
                    return false;
                if (response.getCode() != 0) {
                    if (response.getMessage() != null)
                        codeView.get().onError(response.getMessage());
                    return false;
                }
                // Success is reported without data, so the view gets no details of the new
                // binding.
                codeView.get().qrIdBindCode();
                return true;
            }
        };
        volleyRequest.setShouldCache(false);
        volleyRequest.send();
    }

    @Override
    public void shopSerialBindCode(String codeName, String shopSerial) {
        // codeName is URL-encoded and shopSerial is appended as scanned, the same as in qrIdBindCode.
        CashierVolleyRequest<ResponseBase> volleyRequest = new CashierVolleyRequest<ResponseBase>(
                Request.Method.GET,
                UriUtils.getBaseUrl() + UriUtils.shopSerialBindCodesAsk + "?shopId=" + AppPreferences.instance.getShopId()
                        + "&name=" + Uri.encode(codeName) + "&shopSerial=" + shopSerial + "&token=" + AppPreferences.instance.getToken(), null, context.get(), Boolean.TRUE, "绑定中...") {
            @Override
            public boolean onResponse(ResponseBase response) {
                if (!checkCanCallback())
                    return false;
                if (response.getCode() != 0) {
                    if (response.getMessage() != null)
                        codeView.get().onError(response.getMessage());
                    return false;
                }
                codeView.get().shopSerialBindCodeDone();
                return true;
            }
        };
        volleyRequest.setShouldCache(false);
        volleyRequest.send();
    }

    @Override
    public void snBindDevice(String sn) {
        // The value passed in as sn goes into the deviceId query field without encoding.
        CashierVolleyRequest<ResponseBase> volleyRequest = new CashierVolleyRequest<ResponseBase>(
                Request.Method.GET,
                UriUtils.getBaseUrl() + UriUtils.snBindDevicesAsk + "?shopId=" + AppPreferences.instance.getShopId()
                        + "&deviceId=" + sn, null, context.get(), Boolean.TRUE, "绑定中...") {
            @Override
            public boolean onResponse(ResponseBase response) {
                if (!checkCanCallback())
                    return false;
                if (response.getCode() != 0) {
                    if (response.getMessage() != null)
                        deviceView.get().onError(response.getMessage());
                    return false;
                }
                deviceView.get().snBindDeviceDone();
                return true;
            }
        };
        volleyRequest.setShouldCache(false);
        volleyRequest.send();
    }

    @Override
    public void unBindPhones(String mobile) {

        // The single mobile number is wrapped in a one-element list, because the request body
        // carries a list, and the shop id goes in the body with it.
        UnbindPhoneRequest unbindRequest = new UnbindPhoneRequest();
        ArrayList<String> mobile_list = new ArrayList<>();
        mobile_list.add(mobile);
        unbindRequest.setMobileList(mobile_list);
        unbindRequest.setShopId(AppPreferences.instance.getShopId());

        // This is the only POST in the class; every other call puts its parameters in a GET query.
        CashierVolleyRequest<ResponseBase> volleyRequest = new CashierVolleyRequest<ResponseBase>(
                Request.Method.POST,
                UriUtils.getBaseUrl() + UriUtils.unBindPhonesAsk, unbindRequest, context.get(), Boolean.TRUE, "解绑中...") {
            @Override
            public boolean onResponse(ResponseBase response) {
                if (!checkCanCallback())
                    return false;
                if (response.getCode() != 0) {
                    if (response.getMessage() != null)
                        view.get().onError(response.getMessage());
                    return false;
                }
                view.get().unBindPhonesDone();
                return true;
            }
        };
        volleyRequest.setShouldCache(false);
        volleyRequest.send();
    }

}
