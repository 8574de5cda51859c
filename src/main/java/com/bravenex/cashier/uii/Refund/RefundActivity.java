/*
 * Full-refund screen. onCreate fills the amount and trade-id fields from the serializable "order"
 * extra. It shows the phone-login switch only for account types 1 and 4. The static requestRefund
 * posts a RefundRequest through CashierVolleyRequest and branches on the response code. Code 0
 * dismisses the success listener's owner, shows a toast, and one second later broadcasts
 * "Order_detail_reFresh" and finishes the activity. Code 10010 reveals the error listener owner's
 * codeErrorView, and any other code shows the server message. The two nested interfaces declare no
 * methods; the callback casts them to app.dialog types to reach their owner field.
 */
package com.bravenex.cashier.uii.Refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.bravenex.cashier.R;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.intentparam.InParam;
import com.bravenex.cashier.http.request.RefundRequest;

import androidx.appcompat.app.AppCompatActivity;
import common.util.ToastUtils;

import app.cashier.core.AppPreferences;
import app.cashier.core.dialog.DialogUtils;
import app.dialog.RefundCodeDialog;

public class RefundActivity extends AppCompatActivity {


    @BindView(R.id.et_refund_count)
    public EditText etRefundCount;
    @BindView(R.id.et_refund_order)
    public EditText etRefundOrder;
    @BindView(R.id.et_refund_pass)
    public EditText etRefundPass;

    @BindView(R.id.tv_change_login)
    public TextView tvChangeLogin;

    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;

    public RefundCodeDialog refundDialog;

    public InParam.refundParam refundInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        tvMainTitle.setText("全额退款");

        // The "order" extra is required: the next two lines read from it directly.
        refundInfo = (InParam.refundParam) getIntent().getSerializableExtra("order");
        etRefundCount.setText(refundInfo.getOrderFee());
        etRefundOrder.setText(refundInfo.getTradeID());

        int loginType = AppPreferences.getInstance(getApplicationContext()).getInt(AppPreferences.KEY_ACCOUNT_TYPE);
        // Only account types 1 and 4 show the switch; for example, type 2 sets it INVISIBLE, which
        // still keeps its layout space, unlike GONE.
        Boolean isBindPhone = (loginType == 1 || loginType == 4);
        tvChangeLogin.setVisibility(isBindPhone ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Posts a refund request built from the trade id, SMS code and refund password, with caching
     * off. Non-null listeners must be app.dialog.RefundSuccessListener or RefundErrorListener,
     * because they are cast without a check.
     */
    public static void requestRefund(Context context, String tradeId, String smsCode, String pass, RefundSuccessListener listener,RefundErrorListener listenerError) {
        final RefundRequest request = new RefundRequest();
        request.setRefundPassword(pass);
        request.setTradeId(tradeId);
        request.setSmsCode(smsCode);
        // The request targets the base URL plus UriUtils.toreFundAsk and is sent as a POST.
        CashierVolleyRequest<ResponseBase> postRequest =
            new CashierVolleyRequest<ResponseBase>(Request.Method.POST,
                UriUtils.getBaseUrl() + UriUtils.toreFundAsk, request, context, true, "提交中") {
                @Override
                public boolean onResponse(ResponseBase result) {
                    // Worked cases: code 0 leads to success handling and returns true, 10010 marks
                    // the code field as wrong, and any other code, such as 5, only shows
                    // result.getMessage() when it is non-null.
                    int code = result.getCode();
                    if (code == 0) {
                        //全部退款成功
                        if (listener != null) {
                            ((app.dialog.RefundSuccessListener) listener).owner.dismiss();
                        }
                        ToastUtils.showToast("已提交退款申请", Toast.LENGTH_LONG);
                        // A no-argument Handler posts to the calling thread's Looper; the 1000 ms
                        // delay keeps the screen up for a second after the toast.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //通知Activity更新相应的View 与 数据
                                Intent intent = new Intent("Order_detail_reFresh");
                                // Receivers registered for the "Order_detail_reFresh" action get
                                // this broadcast before the screen closes.
                                context.sendBroadcast(intent);
                                // This finishes the Activity that DialogUtils resolves from the
                                // request's context, not necessarily a RefundActivity.
                                DialogUtils.getActivity(context).finish();
                            }
                        }, 1000L);
                        return true;
                    } else if (code == 10010) {
                        // The confirm button passes null for both listeners, so in that flow a
                        // 10010 response changes no view and only returns false.
                        if (listenerError != null) {
                            ((app.dialog.RefundErrorListener) listenerError).owner.codeErrorView.setVisibility(View.VISIBLE);
                        }
                        return false;
                    } else {
                        if (result.getMessage() != null) {
                            ToastUtils.showToast(result.getMessage());
                        }
                        return false;
                    }
                }
            };
        // Caching is off, so every call sends a fresh POST instead of reusing an earlier response.
        postRequest.setShouldCache(false);
        postRequest.send();
    }

    public interface RefundSuccessListener{
    }

    public interface RefundErrorListener{
    }



}
