/*
 * Shows a popup for one coupon order passed in the launching intent. The cashier can confirm or
 * refuse the order, and each choice sends a GET request. When a cancel broadcast for the same key
 * arrives, the popup closes itself after a countdown. initViews reads the parcelled item, fills
 * the amount rows using labels chosen by whether the type is "3", creates the countdown handler
 * and registers the cancel receiver. The receiver, the handler callback and the network callbacks
 * all share explosiveKey, countdown and requestDone. onDestroy drops queued countdown messages,
 * clears the shared coupon-polling flag if no request finished, and unregisters the receiver.
 */
package com.bravenex.cashier.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.bean.ExplosiveItem;
import com.bravenex.cashier.http.response.confirmExplosiveOrderResponse;

import common.util.ToastUtils;

import app.cashier.core.AppPreferences;
import f.l.ui.base.BaseActivity;
import app.util.Logger;
import app.util.MessageCallback;
import app.util.WeakHandler;
import org.parceler.Parcels;

public class CouponTipsActivity extends BaseActivity {
    @BindView(R.id.tv_couponName)
    public TextView tvCouponName;
    @BindView(R.id.tv_totalFee)
    public TextView tvTotalFee;
    @BindView(R.id.tv_voucherReductionFee)
    public TextView tvVoucherReductionFee;
    @BindView(R.id.tv_incomeFee)
    public TextView tvIncomeFee;
    @BindView(R.id.tv_close_tips)
    public TextView tvCloseTips;
    @BindView(R.id.tv_close_time)
    public TextView tvCloseTime;
    @BindView(R.id.ll_close)
    public LinearLayout llClose;
    @BindView(R.id.ll_refuse)
    public LinearLayout llRefuse;
    @BindView(R.id.bt_confirm)
    public Button btConfirm;
    @BindView(R.id.tv_totalFee_str)
    public TextView tvTotalFeeStr;
    @BindView(R.id.tv_voucherReductionFee_str)
    public TextView tvVoucherReductionFeeStr;
    @BindView(R.id.tv_incomeFee_str)
    public TextView tvIncomeFeeStr;
    @BindView(R.id.tv_couponNumber)
    public TextView tvCouponNumber;


    /**
     * Action the receiver listens for; a sender must put the coupon key in the "couponKey" extra
     * for the popup to react.
     */
    public static String CANCEL_ACTION = "intent_verify_cancel_broadcast";
    public ExplosiveItem explosiveItem;
    /**
     * Set to true once a confirm or refuse request has come back, by either callback; onDestroy
     * uses it to decide whether it still has to clear the coupon-polling flag itself.
     */
    public boolean requestDone = false;

    public String explosiveKey;
    public String couponName;
    public String totalFee;
    public String voucherReductionFee;
    public String incomeFee;
    /**
     * Shop id read from preferences and sent with every confirm or refuse request.
     */
    public int storeId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_tips;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @Override
    public void initViews() {
        // The item is expected under the "model" extra; its type is read right after, so the rest
        // of initViews depends on it.
        explosiveItem = Parcels.unwrap(getIntent().getParcelableExtra("model"));
        storeId = AppPreferences.getInstance(getApplicationContext()).getShopId();

        // Type "3" selects the combo layout, which relabels the three rows, shows the coupon
        // number and fills the rows from different item fields than the plain case.
        isComboType = explosiveItem.getType().equals("3");
        explosiveKey = explosiveItem.getExplosiveKey();
        couponName = explosiveItem.getCouponName();
        totalFee = explosiveItem.getTotalFee();
        voucherReductionFee = explosiveItem.getVoucherReductionFee();
        incomeFee = explosiveItem.getIncomeFee();
        tvCouponName.setText(couponName);

        tvTotalFeeStr.setText(isComboType ? "套餐价" : "订单金额");
        tvVoucherReductionFeeStr.setText(isComboType ? "额外消费" : "可抵扣");
        tvIncomeFeeStr.setText(isComboType ? "总计消费" : "实收金额");
        tvCouponNumber.setVisibility(isComboType ? View.VISIBLE : View.GONE);
        if (isComboType) {
            // In combo mode the first row takes voucherReductionFee, the second the order fee and
            // the third the total fee.
            tvTotalFee.setText(voucherReductionFee + "元");
            tvVoucherReductionFee.setText(explosiveItem.getOrderFee() + "元");
            tvIncomeFee.setText(explosiveItem.getTotalFee() + "元");
            tvCouponNumber.setText("券号" + explosiveItem.getSerial());
        } else {
            tvTotalFee.setText(totalFee + "元");
            tvVoucherReductionFee.setText(voucherReductionFee + "元");
            tvIncomeFee.setText(incomeFee + "元");
        }

        // Each popup instance has its own handler, so an older popup's messages never drive a newer one.
        timerHandler = new WeakHandler(timerCallback);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the popup.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CANCEL_ACTION);
        registerReceiver(cancelReceiver, intentFilter);
    }


    public WeakHandler timerHandler;
    /**
     * Seconds left on the close countdown; message 0 resets it to 3 and each message 1 lowers it
     * by one.
     */
    public int countdown = 3;
    /**
     * 0：切换到关闭倒计时界面；1：每秒倒计时一次，到 0 时关闭弹窗
     */
    public MessageCallback timerCallback = new MessageCallback() {
        @Override
        public void onMessageReceived(Message msg) {
            // Worked trace from message 0: the label shows 3s and a tick is queued. One second
            // later countdown becomes 2 and the label shows 2s, then 1 and 1s. On the third tick
            // countdown reaches 0 and finish runs, about three seconds after the switch.
            switch (msg.what) {
                case 0:
                    Logger.info("VoicePollingService", "弹窗界面切换到取消倒计时");
                    btConfirm.setVisibility(View.GONE);
                    llRefuse.setVisibility(View.GONE);
                    tvCloseTips.setVisibility(View.VISIBLE);
                    llClose.setVisibility(View.VISIBLE);
                    countdown = 3;
                    break;

                case 1:
                    Logger.info("VoicePollingService", "当前倒计时 times = " + countdown);
                    countdown--;
                    if (countdown == 0) {
                        Logger.info("VoicePollingService", "倒计时结束，关闭弹窗");
                        finish();
                        return;
                    }
                    break;

                default:
                    // Unknown codes return before the label update, so they neither show text nor
                    // queue another tick.
                    return;
            }
            // Both handled cases reach this point, so each one redraws the label and queues the
            // next one-second tick, which is what keeps the countdown going.
            tvCloseTime.setText("我知道了 (" + countdown + "s后关闭)");
            timerHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    /**
     * Boxed flag that stays false until initViews sets it from the item type.
     */
    public Boolean isComboType = false;

    /**
     * 广播接收
     */
    public BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String couponKey = intent.getStringExtra("couponKey");
            Logger.info("VoicePollingService", "接收到卡券取消广播 couponKey = " + couponKey + " explosiveKey = " + explosiveKey);
            // The countdown starts only when no switch or tick message is queued, so a repeated
            // cancel broadcast does not restart a countdown already running. A broadcast carrying
            // any other key is ignored.
            if (timerHandler != null && !timerHandler.hasMessages(1) && !timerHandler.hasMessages(0)) {
                if (couponKey.equals(explosiveKey)) {
                    timerHandler.sendEmptyMessage(0);
                }
            }
        }
    };

    /**
     * Sends actionType together with explosiveKey and storeId as a GET request built by UriUtils;
     * the confirm button passes 2 and the refuse button 3.
     */
    public final void confirmCoupon(final int actionType) {
        CashierVolleyRequest request =
                new CashierVolleyRequest<confirmExplosiveOrderResponse>(Request.Method.GET, UriUtils.getconfirmExplosiveOrderUrl(explosiveKey, actionType, storeId), null) {
                    @Override
                    public boolean processError(VolleyError error) {
                        Logger.info(CashierApplication.couponPollingTag, "请求出错 ");
                        // On a network error the polling flag is cleared and requestDone is set,
                        // but the popup stays open with its buttons usable.
                        restoreVoiceState(CouponTipsActivity.this);
                        requestDone = true;
                        return super.processError(error);
                    }

                    @Override
                    public boolean onResponse(confirmExplosiveOrderResponse response) {
                        // Only code 0 closes the popup. Any other code shows the server message if
                        // there is one and leaves the popup open. Both paths clear the polling
                        // flag before returning.
                        if (response.getCode() == 0) {
                            Logger.info(CashierApplication.couponPollingTag, "卡券核销,请求成功");

                            restoreVoiceState(CouponTipsActivity.this);
                            requestDone = true;
                            CouponTipsActivity.this.finish();
                            return true;
                        } else {
                            Logger.info(CashierApplication.couponPollingTag, "卡券核销,请求失败 ");
                            if (response.getMessage() != null) {
                                ToastUtils.showToast(response.getMessage());
                            }
                            restoreVoiceState(CouponTipsActivity.this);
                            requestDone = true;
                            return false;
                        }
                    }
                };
        // Caching is off, so each tap reaches the server instead of reusing an earlier response.
        request.setShouldCache(false);
        request.send();
    }


    /**
     * Clears the shared coupon-polling flag in AppPreferences; it is static so the request
     * callbacks can call it with the outer activity.
     */
    public static void restoreVoiceState(CouponTipsActivity couponTipsActivity) {
        AppPreferences.getInstance(couponTipsActivity.getApplicationContext()).setCouponPollingRunning(false);
    }

    @Override
    public void onDestroy() {
        Logger.info(CashierApplication.couponPollingTag, "CouponTipsActivity  onDestroy");
        super.onDestroy();
        // Removing both message codes stops a queued tick from running the callback after the
        // activity is gone.
        if (timerHandler != null) {
            timerHandler.removeMessages(1);
            timerHandler.removeMessages(0);
        }
        // When a request came back, its callback already cleared the flag. This covers closing
        // without one, such as the close button or the countdown.
        if (!requestDone) {
            AppPreferences.getInstance(getApplicationContext()).setCouponPollingRunning(false);
        }
        unregisterReceiver(cancelReceiver);
    }

    @OnClick({R.id.ll_close, R.id.ll_refuse, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.bt_confirm:
                confirmCoupon(2);
                break;
            case R.id.ll_refuse:
                confirmCoupon(3);
                break;
        }
    }
}
