/*
 * Sends password, SMS-code and Molin erase-type requests and reports the results to one View held
 * by weak reference. Each method builds a URL or request body, mostly from the shop id, login name
 * or account id stored in AppPreferences, and sends an uncached CashierVolleyRequest. Each
 * callback checks checkCanCallback before touching the view. A code of 0 triggers the view's
 * matching done method. On failure most methods forward a non-null message to onError, while the
 * two password-change methods instead map specific message text to a numeric result. In the
 * password methods, a true type selects the login-password endpoints and false the refund-password
 * ones.
 */
package com.bravenex.cashier.mvp.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.request.MoLingRequest;
import com.bravenex.cashier.http.request.RefundPassModiRequest;
import com.bravenex.cashier.http.response.GetMolinResponse;
import com.bravenex.cashier.http.response.HasModiRefundPassResp;
import com.bravenex.cashier.http.response.SuperPhoneResponse;
import com.bravenex.cashier.mvp.contract.RefundPassContract;

import common.util.ToastUtils;

import app.cashier.core.AppPreferences;

import java.lang.ref.WeakReference;

public class RefundPassPresenter extends BaseRealPresenter implements RefundPassContract.Presenter {

    public String tag = RefundPassPresenter.class.getSimpleName();
    public WeakReference<RefundPassContract.View> view;

    public int page = 1;

    /**
     * Stores both references weakly and registers itself with the view before any request can run.
     */
    public RefundPassPresenter(Context context, RefundPassContract.View view) {
        this.view = new WeakReference<>(view);
        this.context = new WeakReference<>(context);
        view.setPresenter(this);
    }

    /**
     * @param type 0--忘记修改退款口令   1--忘记修改登录密码
     */
    @Override
    public void getCode(boolean type, String phone) {
        // true targets the login-password code endpoint with only the mobile number. false targets
        // the refund-password one and adds the stored shop id before the mobile.
        String ask = "";
        if (type) {
            ask = UriUtils.getBaseUrl() + UriUtils.modiLoginPassGetCode + "?mobile=" + phone;
        } else {
            ask = UriUtils.getBaseUrl() + UriUtils.modiRefundPassGetCode + "?shopId=" + AppPreferences.instance.getShopId() + "&mobile=" + phone;
        }

        CashierVolleyRequest<ResponseBase> request = new CashierVolleyRequest<ResponseBase>(Request.Method.GET, ask, null,
                context.get(), true, "获取中...") {
            @Override
            public boolean onResponse(ResponseBase resp) {
                if (!checkCanCallback())
                    return false;

                if (resp.getCode() == 0) {
                    // Success only signals that the code was requested; nothing is read from the
                    // ResponseBase beyond its code.
                    view.get().getCodeDone();
                } else {
                    if (resp.getMessage() != null)
                        view.get().onError(resp.getMessage());

                    return false;
                }

                return true;
            }
        };
        request.setShouldCache(false);
        request.send();
    }


    /**
     * @param type 0--忘记修改退款口令   1--忘记修改登录密码
     */
    @Override
    public void codeModiPass(boolean type, String newPass, String newPassConfirm, String code, String mobile) {
        // Both branches send the new password twice, plus the mobile and the SMS code. type
        // decides only which identity field is added: the stored login name when true, or the shop
        // id as a string when false.
        RefundPassModiRequest request = new RefundPassModiRequest();
        request.setConfirmPassword(newPassConfirm);
        request.setNewPassword(newPass);
        request.setMobile(mobile);
        request.setSmsCode(code);
        if (type) { //修改登录密码
            request.setLoginName(AppPreferences.instance.getLoginName());
        } else {
            request.setShopId(String.valueOf(AppPreferences.instance.getShopId()));
        }

        // The same type flag picks the endpoint, so the identity field and the URL always change
        // together.
        CashierVolleyRequest<ResponseBase> req = new CashierVolleyRequest<ResponseBase>(Request.Method.POST, UriUtils.getBaseUrl() +
                (type ? UriUtils.forgetLoginPassCodeAsk : UriUtils.forgetPassCodeAsk), request, context.get(), true, "提交中...") {
            @Override
            public boolean onResponse(ResponseBase resp) {
                if (!checkCanCallback())
                    return false;

                if (resp.getCode() == 0) {
                    // Result 0 tells the view the change succeeded.
                    view.get().modidyPassCallBack(0);
                } else {
                    // Only a message containing the SMS-verification-failure text maps to result
                    // 2. Any other failure, including a null message, returns false without
                    // telling the view.
                    if (resp.getMessage() != null && resp.getMessage().contains("短信验证失败"))
                        view.get().modidyPassCallBack(2);

                    return false;
                }

                return true;
            }
        };
        req.setShouldCache(false);
        req.send();
    }

    /**
     * @param type 0--修改退款口令   1--修改登录密码
     */
    @Override
    public void modiPass(boolean type, String newPass, String newPassConfirm, String oldPass) {
        // Unlike codeModiPass, this sends the old password instead of an SMS code. For login
        // passwords it identifies the account by account id rather than by login name.
        RefundPassModiRequest request = new RefundPassModiRequest();
        request.setConfirmPassword(newPassConfirm);
        request.setNewPassword(newPass);
        request.setOldPassword(oldPass);
        if (type) { //修改登录密码

            request.setAccountId(AppPreferences.instance.getAccountId());

        } else {
            request.setShopId(String.valueOf(AppPreferences.instance.getShopId()));
        }

        // type picks the endpoint here too, matching the identity field set just above.
        CashierVolleyRequest<ResponseBase> req = new CashierVolleyRequest<ResponseBase>(Request.Method.POST, UriUtils.getBaseUrl() + (type ? UriUtils.modifyLoginPassAsk : UriUtils.modifyRefudPassAsk), request, context.get(), true, "提交中...") {
            @Override
            public boolean onResponse(ResponseBase resp) {
                if (!checkCanCallback())
                    return false;

                if (resp.getCode() == 0) {
                    view.get().modidyPassCallBack(0);
                } else {
                    // A message mentioning the old password maps to result 1. Other failures reach
                    // neither modidyPassCallBack nor onError.
                    if (resp.getMessage() != null && resp.getMessage().contains("旧密码"))
                        view.get().modidyPassCallBack(1);

                    return false;
                }

                return true;
            }
        };
        req.setShouldCache(false);
        req.send();
    }

    @Override
    public void checkHasSetRefudPass(String shopId) {
        // Takes the shop id as a parameter instead of reading AppPreferences, and passes false
        // where the password-change requests pass true.
        CashierVolleyRequest<HasModiRefundPassResp> request = new CashierVolleyRequest<HasModiRefundPassResp>(Request.Method.GET, UriUtils.getBaseUrl() + UriUtils.hasSetRefudPass + "?shopId=" + shopId, null, context.get(), false, null) {
            @Override
            public boolean onResponse(HasModiRefundPassResp resp) {
                if (!checkCanCallback())
                    return false;

                if (resp.getCode() == 0) {
                    // The view gets true when ToastUtils.isEmpty reports the returned passwordId
                    // as not empty, and false otherwise.
                    view.get().getHasSetRefudPass(!ToastUtils.isEmpty(resp.getEntry().getPasswordId()));
                } else {
                    if (resp.getMessage() != null)
                        view.get().onError(resp.getMessage());

                    return false;
                }
                return true;
            }
        };
        request.setShouldCache(false);
        request.send();
    }

    @Override
    public void getSuperPhone() {
        // Only the superMobile field of the entry is handed to the view, as a single string.
        CashierVolleyRequest<SuperPhoneResponse> req = new CashierVolleyRequest<SuperPhoneResponse>(Request.Method.GET, UriUtils.getBaseUrl() + UriUtils.superphoneAsk + "?shopId=" + AppPreferences.instance.getShopId(), null, context.get(), false, null) {
            @Override
            public boolean onResponse(SuperPhoneResponse resp) {
                if (!checkCanCallback())
                    return false;

                if (resp.getCode() == 0) {
                    view.get().getSuperPhoneDone(resp.getEntry().getSuperMobile());
                } else {
                    if (resp.getMessage() != null)
                        view.get().onError(resp.getMessage());

                    return false;
                }
                return true;
            }
        };
        req.setShouldCache(false);
        req.send();
    }

    @Override
    public void getMolinSelects() {
        // Reads the stored setting by GET for the current shop; only eraseType from the entry
        // reaches the view.
        CashierVolleyRequest<GetMolinResponse> request = new CashierVolleyRequest<GetMolinResponse>(Request.Method.GET, UriUtils.getBaseUrl() + UriUtils.getShopMoling + "?shopId=" + AppPreferences.instance.getShopId(), null, context.get(), false, null) {
            @Override
            public boolean onResponse(GetMolinResponse resp) {
                if (!checkCanCallback())
                    return false;

                if (resp.getCode() == 0) {
                    view.get().getMolinSelectsCallBack(resp.getEntry().getEraseType());
                } else {
                    if (resp.getMessage() != null)
                        view.get().onError(resp.getMessage());

                    return false;
                }
                return true;
            }
        };
        request.setShouldCache(false);
        request.send();
    }

    @Override
    public void setMolinType(int eraseType) {
        // Posts the chosen eraseType together with the stored shop id. Success is reported through
        // setMolinDone, which carries no value back.
        MoLingRequest request = new MoLingRequest();
        request.setEraseType(eraseType);
        request.setShopId(AppPreferences.instance.getShopId());

        CashierVolleyRequest<ResponseBase> req = new CashierVolleyRequest<ResponseBase>(Request.Method.POST, UriUtils.getBaseUrl() + UriUtils.modifyShopMoling, request, context.get(), false, null) {
            @Override
            public boolean onResponse(ResponseBase resp) {
                if (!checkCanCallback())
                    return false;

                if (resp.getCode() == 0) {
                    view.get().setMolinDone();
                } else {
                    if (resp.getMessage() != null)
                        view.get().onError(resp.getMessage());

                    return false;
                }
                return true;
            }
        };
        req.setShouldCache(false);
        req.send();
    }
}
