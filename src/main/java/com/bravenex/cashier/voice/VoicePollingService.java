package com.bravenex.cashier.voice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.bean.VoiceMsgItem;
import com.bravenex.cashier.http.response.FindOrderVoiceListResponse;
import com.bravenex.cashier.uii.fragment.TransactionFragment;

import java.util.List;

import app.cashier.core.AppPreferences;
import common.util.ToastUtils;
import app.util.MessageCallback;
import app.util.WeakHandler;
import app.util.Logger;
import app.voice.VoiceQueue;

/**
 * Service that polls the order voice list, feeds each returned item into VoiceQueue, then
 * schedules the next poll after retryDelaySeconds.
 */
public class VoicePollingService extends Service {

    public static String TAG = "VoicePollingService";
    public static WeakHandler pollingHandler;
    public int retryDelaySeconds = 3;//轮询间隔时间(秒)
    public boolean isFetching = false;//轮询请求是否在途

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null) {
            String action = intent.getAction();
            Logger.debug(TAG, "onStartCommand action:" + action);
            if ("ACTION_ORDER_VOICE_NOTIFY".equals(action)) {
                // A poll on its way, or message 0 pending on the handler (a poll scheduled), means
                // the loop runs, so a repeated start does not begin a second loop.
                boolean isExistPollingRequest = isFetching || pollingHandler != null && pollingHandler.hasMessages(0);
                if(!isExistPollingRequest) {
                	Logger.debug(TAG, "开始循环执行轮询请求 ");
                    fetchVoiceList();
                } else {
                	Logger.debug(TAG, "已有轮询请求在执行 ");
                }
            }
        }
        // The next poll is scheduled on every answer, a success or a refusal, so one start keeps
        // the loop running.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Creates (or clears) the account's voice queue on the server, then starts the polling that
     * reads the shop's paid orders out.
     */
    public static void createVoiceQueue(final Context context, String accountName, int shopId) {
        CashierVolleyRequest<ResponseBase> request = new CashierVolleyRequest<ResponseBase>(Request.Method.GET,
                UriUtils.getCreateVoiceQueueUrl(accountName, shopId, 1), null) {
            @Override
            public boolean onResponse(ResponseBase response) {
                if (response.getCode() != 0) {
                    return false;
                }
                startPolling(context);
                return true;
            }
        };
        request.setShouldCache(false);
        request.send();
    }

    /** Starts the polling of the queue made at login; a running loop goes on as it is. */
    public static void startPolling(Context context) {
        Intent intent = new Intent(context, VoicePollingService.class);
        intent.setAction("ACTION_ORDER_VOICE_NOTIFY");
        context.startService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loop: the next poll was already queued on the static handler, or a poll still
        // on its way queues it there, and finds no callback.
        pollingHandler.removeMessages(0);
        pollingHandler.callback.clear();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(TAG, "onCreate ");
        // onCreate runs before onStartCommand, so the handler exists before the first request
        // reschedules through it.
        pollingHandler = new WeakHandler(pollingCallback);
    }

    public final void fetchVoiceList() {
        CashierVolleyRequest fetchVoiceListRequest = new CashierVolleyRequest<FindOrderVoiceListResponse>(Request.Method.GET,
                UriUtils.getFindOrderVoiceListUrl(AppPreferences.getInstance(getApplicationContext()).getLoginName(),AppPreferences.getInstance(getApplicationContext()).getShopId()), null) {
            @Override
            public boolean onResponse(FindOrderVoiceListResponse response) {
                isFetching = false;
                boolean result = true;
                int code = response.getCode();
                if (code != 0) {
                	Logger.debug(TAG, "请求失败，延时 " + retryDelaySeconds + "s，等待发起数据拉取");
                    // With the default 3 seconds this posts message 0 after 3000 ms.
                    pollingHandler.sendEmptyMessageDelayed(0, retryDelaySeconds * 1000);
                    if(response.getMessage() != null) {
                        ToastUtils.showToast(response.getMessage());
                    }
                    result = false;
                } else {
                    List<VoiceMsgItem> voiceItems = response.getEntry();
                    // The entry list is iterated directly, so a success response with a null entry
                    // throws here.
                    for (VoiceMsgItem item : voiceItems) {
                        VoiceQueue.getInstance(getApplicationContext()).enqueue(item);
                        Logger.debug(TAG,"orderSn = "+item.getOrderSn() + "  orderVoiceType = "+item.getOrderVoiceType()+"  payFeeStr = "+item.getOrderFee());
                    }
                    if (!voiceItems.isEmpty()) {
                        // New payments: the home page reloads its first page of trades.
                        Intent refresh = new Intent(TransactionFragment.refreshAction);
                        refresh.putExtra("flag", 1);
                        sendBroadcast(refresh);
                    }
                    Logger.debug(TAG, "请求成功，延时 " + retryDelaySeconds + "s，等待发起数据拉取");
                    pollingHandler.sendEmptyMessageDelayed(0, retryDelaySeconds * 1000);
                }
                return result;
            }

            @Override
            public boolean processError(VolleyError error) {
                // No next poll is scheduled after a network error; the next start begins the loop
                // again.
                isFetching = false;
                return super.processError(error);
            }
        };
        fetchVoiceListRequest.setShouldCache(false);
        isFetching = true;
        fetchVoiceListRequest.send();
    }


    /**
     * 轮询回调函数
     */
    public MessageCallback pollingCallback = new MessageCallback() {
        @Override
        public void onMessageReceived(Message msg) {
            // Only what == 0 triggers a fetch; the same value is used when scheduling and when
            // checking for a pending poll.
            if(msg.what == 0) {
            	Logger.debug(TAG, "handle message : " + msg.what + " 延时结束，发起数据拉取");
                fetchVoiceList();
            }
        }
    };

}
