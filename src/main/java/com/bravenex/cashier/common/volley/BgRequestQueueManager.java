/*
 * Keeps a batch of background Volley requests with a status for each, and retries the ones that
 * errored after a growing delay. addRequest queues and tracks a request. Callers then report
 * outcomes through the update methods, and each one calls process. Once nothing in the batch is
 * pending or waiting, process either schedules a retry for ERROR items with AlarmManager or clears
 * the batch. The alarm's broadcast reaches RetryReceiver, which calls retry on the shared instance
 * to queue those requests again. mList and retryCount are shared state, guarded by the instance's
 * synchronized methods. init must run before get or the receiver is used.
 */
package com.bravenex.cashier.common.volley;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 利用Volley实现的一个背景的RequestQueueManager
 * request queue analyze when volley have error request
 */
public class BgRequestQueueManager {
    public static final String TAG = BgRequestQueueManager.class.getSimpleName();
    public RequestQueue mRequestQueue;
    public Context mContext;
    /**
     * The requests of the current batch, matched with equals; the list is emptied once all of them
     * have a final result or their retries are used up.
     */
    public ArrayList<RequestItem> mList = new ArrayList<RequestItem>();
    /**
     * Set once by init; get returns null until then.
     */
    public static BgRequestQueueManager mManager;
    /**
     * Counts retry rounds of the current batch; it goes back to 0 when the batch ends or is
     * dropped.
     */
    public int retryCount = 0;

    public static final int RETRY_COUNT_MAX = 20;//重试最大次数

    public BgRequestQueueManager(Context context) {
        mContext = context;
        mRequestQueue = Volley.newRequestQueue(mContext);
    }

    public static BgRequestQueueManager get() {
        return mManager;
    }

    public static void init(Context context) {
        // Only the first call builds the manager; later calls ignore their context.
        if (mManager == null) {
            mManager = new BgRequestQueueManager(context);
        }
    }

    /**
     * Adds a Request to the dispatch queue.
     *
     * @param request The request to service
     * @return true if the request was queued
     */
    public synchronized boolean addRequest(Request<?> request) {
        for (RequestItem item : mList) {
            if (item.request.equals(request)) {
                // Re-adding a request that ended in FAIL queues it again under the same item. A
                // request that is still tracked with any other status is refused.
                if (item.status == Status.FAIL) {
                    item.status = Status.UNKNOWN;
                    mRequestQueue.add(request);
                    return true;
                } else {
                    return false;
                }
            }
        }
        // Only requests not already tracked reach this point; they start as UNKNOWN, meaning in
        // flight.
        mRequestQueue.add(request);
        mList.add(new RequestItem(request, Status.UNKNOWN));
        return true;
    }

    /**
     * Cancels all requests in this queue.
     */
    public synchronized void cancelAllRequest() {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
        // 取消的请求不会再有结果，不再跟踪
        mList.clear();
    }

    /**
     * Cancels all requests in this queue with the given tag.
     */
    public synchronized void cancelRequest(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
        // 取消的请求不会再有结果，不再跟踪；其余请求照常处理
        for (Iterator<RequestItem> it = mList.iterator(); it.hasNext(); ) {
            // Tags are compared by identity, the same way Volley's cancelAll(tag) matches them.
            if (it.next().request.getTag() == tag) {
                it.remove();
            }
        }
        // Removing the cancelled items may leave only finished ones, so the batch is checked
        // again.
        process();
    }

    // 所有请求都有结果后，把出错的请求标记为等待重试并安排重试
    public synchronized void process() {
        boolean needRetry = false;// wait for retry
        for (RequestItem item : mList) {
            // Any request still in flight or already waiting to retry means the batch is not
            // settled yet, so nothing is done.
            if (item.status == Status.UNKNOWN || item.status == Status.WAIT_TO_RETRY) {
                return;
            }
            if (item.status == Status.ERROR) {
                needRetry = true;
            }
        }
        // SUCCESS and FAIL are final; only ERROR items are moved to WAIT_TO_RETRY and retried.
        if (needRetry) {
            for (RequestItem item : mList) {
                if (item.status == Status.ERROR) {
                    item.status = Status.WAIT_TO_RETRY;
                }
            }
            startRetry();
        } else {
            // 这一批请求都有了最终结果
            mList.clear();
            retryCount = 0;
        }
    }

    private synchronized void startRetry() {
        Logger.info(TAG, "bg request startRetry: " + retryCount);
        // The counter starts again with each batch, so after 20 retry rounds of one batch no
        // more are scheduled and its requests are dropped.
        retryCount++;
        if (retryCount > RETRY_COUNT_MAX) {
            Logger.debug(TAG, "bg request retry error");
            mList.clear();
            retryCount = 0;
            return;
        }
        Intent intent = new Intent(RetryReceiver.ACTION_RETRY);
        intent.setPackage(mContext.getPackageName());
        // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier retry PendingIntent with
        // that code; setPackage keeps the broadcast inside this app.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // The delay is 3000 × retryCount² ms: round 1 waits 3 s, round 2 waits 12 s, and round 20
        // waits 1200 s.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + retryCount * 3 * 1000 * retryCount, pendingIntent);
    }

    public synchronized void retry() {
        Logger.info(TAG, "bg request retry");
        for (RequestItem item : mList) {
            // Items left at WAIT_TO_RETRY are set back to UNKNOWN, so process waits for their new
            // results before deciding again.
            if (item.status != Status.SUCCESS && item.status != Status.FAIL) {
                item.status = Status.UNKNOWN;
                mRequestQueue.add(item.request);
            }
        }
    }

    /**
     * Marks the request as succeeded.
     *
     * @param request
     */
    public synchronized void updateSuccessRequest(Request<?> request) {
        for (RequestItem item : mList) {
            if (item.request.equals(request)) {
                item.status = Status.SUCCESS;
            }
        }
        process();
    }

    public synchronized void updateErrorRequest(Request<?> request) {
        for (RequestItem item : mList) {
            if (item.request.equals(request)) {
                item.status = Status.ERROR;
            }
        }
        process();
    }

    public synchronized void updateFailRequest(Request<?> request) {
        for (RequestItem item : mList) {
            if (item.request.equals(request)) {
                item.status = Status.FAIL;
            }
        }
        process();
    }

    /**
     * Removes the cached response of the request.
     *
     * @param request The request whose cache entry is removed
     */
    public void removeCache(Request<?> request) {
        // The request's cache key selects the entry; for BaseVolleyRequest that is the URL plus
        // the body.
        mRequestQueue.getCache().remove(request.getCacheKey());
    }

    public void stop() {
        mRequestQueue.stop();
    }

    /**
     * An inner class, so each item also holds a reference to its manager.
     */
    public class RequestItem {
        public Request<?> request;
        public Status status;

        public RequestItem(Request<?> request, Status status) {
            this.request = request;
            this.status = status;
        }
    }


    /**
     * The int codes are stored on each constant; the manager compares the constants themselves,
     * not the codes.
     */
    public enum Status {
        UNKNOWN(-1), SUCCESS(1), FAIL(2), ERROR(3), WAIT_TO_RETRY(4);
        public int status;

        Status(int status) {
            this.status = status;
        }
    }

    public static class RetryReceiver extends BroadcastReceiver {
        public static final String ACTION_RETRY = "com.sellato.vpay.volley.RETRY";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the singleton, so init must already have run in this process when the alarm
            // fires.
            if (ACTION_RETRY.equals(intent.getAction())) {
                BgRequestQueueManager.get().retry();
            }

        }
    }
}
