/*
 * Sends the main screen's diagnostics to the server. It uploads a log file through OkHttp, and it
 * asks whether log upload is enabled, reports foreground time and inserts a log line through
 * CashierVolleyRequest. Most results return to the weakly held MainView; uploadLogMsg reports
 * success only by toast and log. The file upload uses UploadCallBack to unwrap the entry field of
 * the JSON reply into an UploadModel.
 */
package com.bravenex.cashier.mvp.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.GsonUtils;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.bean.UploadModel;
import com.bravenex.cashier.http.request.UploadLogRequest;
import com.bravenex.cashier.http.request.UploadTimeRequest;
import com.bravenex.cashier.http.response.UnNormalShopResponse;
import com.bravenex.cashier.mvp.contract.AppContract;
import com.bravenex.cashier.uii.HomeOrderList.HistoryOrderActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import common.util.ToastUtils;

import app.cashier.core.AppPreferences;
import app.util.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AppPresenter extends BaseRealPresenter implements AppContract.Presenter {

    public String tag = AppPresenter.class.getSimpleName();

    /**
     * The view is held weakly so a pending request does not by itself keep the screen reachable;
     * every callback below reads it through get().
     */
    public WeakReference<AppContract.MainView> view;

    /**
     * Wraps both arguments weakly, then hands this presenter to the view through setPresenter so
     * the view can call back into it.
     */
    public AppPresenter(Context context, AppContract.MainView view) {
        this.view = new WeakReference<>(view);
        this.context = new WeakReference<>(context);
        view.setPresenter(this);
    }

    @Override
    public void upLoadLogWithPath(String path) {
        File file = new File(path);
        // The uploaded part is named from the current time formatted by
        // HistoryOrderActivity.dateTimeFormat, then an underscore and the device id, then .txt.
        OkHttpUtils.post()
                .addFile("file", HistoryOrderActivity.dateTimeFormat.format(new Date()) + "_" + AppPreferences.instance.getDeviceId() + ".txt", file)
                .url(UriUtils.getUploadAskUrl())
                .build()
                .execute(new UploadCallBack() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the exception text is logged, file logging is switched on,
                        // and the view receives FALSE with a null model.
                        Logger.errorTag(e.toString());
                        Logger.logToFile = Boolean.TRUE;
                        view.get().upLoadLogWithPathDone(Boolean.FALSE, null);
                    }

                    @Override
                    public void onResponse(UploadModel response, int id) {
                        // Both outcomes set Logger.logToFile to TRUE before the view is told.
                        Logger.logToFile = Boolean.TRUE;
                        view.get().upLoadLogWithPathDone(Boolean.TRUE, response);
                    }

                });
    }

    @Override
    public void checkCanUploadLog() {
        // A GET with no body; the entry of the reply is passed to getCanUploadLog as the Boolean
        // answer.
        CashierVolleyRequest<UnNormalShopResponse> volleyRequest = new CashierVolleyRequest<UnNormalShopResponse>(
                Request.Method.GET,
                UriUtils.getBaseUrl() + UriUtils.checkLogOpen, null) {
            @Override
            public boolean onResponse(UnNormalShopResponse response) {
                // A non-zero code counts as failure: onError is called only when the server sent a
                // message, and getCanUploadLog is not called at all.
                if (response.getCode() != 0) {
                    if (response.getMessage() != null)
                        view.get().onError(response.getMessage());
                    return false;
                }
                view.get().getCanUploadLog(response.getEntry());
                return true;
            }
        };
        // Turns off Volley's response cache, so each check asks the server again.
        volleyRequest.setShouldCache(false);
        volleyRequest.send();
    }

    @Override
    public void upLoadForegroundTime(Integer time) {

        // The foreground time travels as the POST body inside UploadTimeRequest.
        UploadTimeRequest uploadTimeRequest = new UploadTimeRequest();
        uploadTimeRequest.setTime(time);
        CashierVolleyRequest<ResponseBase> volleyRequest = new CashierVolleyRequest<ResponseBase>(
                Request.Method.POST,
                UriUtils.getBaseUrl() + UriUtils.uploadOnlineTimeAsk, uploadTimeRequest) {
            @Override
            public boolean onResponse(ResponseBase response) {
                if (response.getCode() != 0) {
                    if (response.getMessage() != null)
                        view.get().onError(response.getMessage());
                    return false;
                }
                view.get().upLoadForegroundTimeDone();
                return true;
            }
        };
        // As in checkCanUploadLog, no cached reply is reused.
        volleyRequest.setShouldCache(false);
        volleyRequest.send();
    }

    @Override
    public void uploadLogMsg(String title, String content) {

        UploadLogRequest uploadLogRequest = new UploadLogRequest();
        // The content is sent alone, or as the title and content joined by "&", depending on the
        // result of ToastUtils.isEmpty(title).
        uploadLogRequest.setContent(ToastUtils.isEmpty(title) ? content : title + "&" + content);
        // Only the content is logged locally, without the title. For example, title "pay" and
        // content "timeout" send "pay&timeout" but log "uploadLogMsg___timeout".
        Logger.errorTag("uploadLogMsg___" + content);

        CashierVolleyRequest<ResponseBase> volleyRequest = new CashierVolleyRequest<ResponseBase>(
                Request.Method.POST,
                UriUtils.getBaseUrl() + UriUtils.insertLog, uploadLogRequest) {
            @Override
            public boolean onResponse(ResponseBase response) {
                // Failure is shown as a toast and, when a message is present, through onError.
                // Success shows a toast only and calls no view method.
                if (response.getCode() != 0) {
                    Logger.errorTag("插入日志失败");
                    ToastUtils.showToast("插入日志失败");
                    if (response.getMessage() != null)
                        view.get().onError(response.getMessage());
                    return false;
                }
                Logger.errorTag("插入日志成功");
                ToastUtils.showToast("插入日志成功");
                return true;
            }
        };
        volleyRequest.setShouldCache(false);
        volleyRequest.send();

    }

    /**
     * This is the OkHttp callback for the file upload; parseNetworkResponse runs before onResponse
     * and supplies its UploadModel.
     */
    public abstract class UploadCallBack extends Callback<UploadModel> {

        // the upload result is wrapped in the "entry" field of the response body
        @Override
        public UploadModel parseNetworkResponse(Response response, int id) throws IOException {
            // string() reads the whole body once. The reply is parsed into a generic Map because
            // only its entry field is wanted.
            String body = response.body().string();
            Map resultMap = GsonUtils.getGson().fromJson(body, Map.class);
            // For example, a reply of {"code":0,"entry":{...}} turns the entry object back into
            // JSON text, which is then bound to UploadModel. With no entry key the text is "null"
            // and the result is null.
            String entryJson = GsonUtils.getGson().toJson(resultMap.get("entry"));
            return GsonUtils.getGson().fromJson(entryJson, UploadModel.class);
        }

    }

}
