/*
 * Loads list, detail and rate data for the current shop and hands each result to a view held by
 * weak reference. Every public method builds its request around the shop id stored in
 * AppPreferences and sends it as an uncached CashierVolleyRequest. Each response callback first
 * consults checkCanCallback. It then calls the view's matching done method when the code is 0, or
 * passes a non-null server message to onError. Three list methods page through results ten at a
 * time using one shared page counter. Each of the two constructors binds either a View or a
 * SingleView, and each method calls back only one of them.
 */
package com.bravenex.cashier.mvp.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.request.CheckListRequest;
import com.bravenex.cashier.http.request.CheckdetailRequest;
import com.bravenex.cashier.http.request.RiskListRequest;
import com.bravenex.cashier.http.request.SubsidyListRequest;
import com.bravenex.cashier.http.response.CheckDetailResponse;
import com.bravenex.cashier.http.response.CheckListResponse;
import com.bravenex.cashier.http.response.CheckShouxuFeiResponse;
import com.bravenex.cashier.http.response.DealRightResponse;
import com.bravenex.cashier.http.response.RiskListResponse;
import com.bravenex.cashier.http.response.SubsidyListResponse;
import com.bravenex.cashier.http.response.UnNormalShopResponse;
import com.bravenex.cashier.mvp.contract.CheckContract;

import app.cashier.core.AppPreferences;
import app.util.Logger;

import java.lang.ref.WeakReference;

public class CheckPresenter extends BaseRealPresenter implements CheckContract.Presenter {

    public String tag = CheckPresenter.class.getSimpleName();
    public WeakReference<CheckContract.SingleView> singleView;
    public WeakReference<CheckContract.View> view;
    /**
     * One counter shared by getCheckHomeList, getSubsidyList and getRiskOrderList, and each
     * refresh resets it to 1. So a load-more on one list right after paging another continues from
     * the other list's page number.
     */
    public int page = 1;

    /**
     * Binds a SingleView, which getCheckDealTabs and checkIsUnNormalShop call back. view stays
     * null here, so the other request methods need the View constructor. The view receives its
     * presenter before any request can run.
     */
    public CheckPresenter(Context context, CheckContract.SingleView view) {
        this.singleView = new WeakReference<>(view);
        this.context = new WeakReference<>(context);
        view.setPresenter(this);
    }

    /**
     * Binds a View for the list, detail and rate callbacks. singleView stays null, so
     * getCheckDealTabs and checkIsUnNormalShop must not be called on a presenter built this way.
     */
    public CheckPresenter(Context context, CheckContract.View view) {
        this.view = new WeakReference<>(view);
        this.context = new WeakReference<>(context);
        view.setPresenter(this);
    }

    @Override
    public void getCheckHomeList(final boolean isRef, String start, String end, int timeType) {
        // A refresh restarts at page 1, and any other call requests the next page. The counter
        // moves before the request is sent and is moved back if the server refuses a load-more,
        // so the next load-more asks for the same page again.
        if (isRef)
            page = 1;
        else
            page++;

        // The body carries the date strings and time type exactly as passed, a fixed page size of
        // 10 and the counter's current value.
        CheckListRequest request = new CheckListRequest();
        request.setStartTime(start);
        request.setEndTime(end);
        request.setPageNumber(page);
        request.setPageSize(10);
        request.setTimeType(timeType);
        request.setShopId(AppPreferences.instance.getShopId());

        CashierVolleyRequest<CheckListResponse> req = new CashierVolleyRequest<CheckListResponse>(Request.Method.POST, UriUtils.getBaseUrl() + UriUtils.getCheckHomeListAsk, request) {
            @Override
            public boolean onResponse(CheckListResponse resp) {
                // When checkCanCallback returns false the response is dropped before either view
                // reference is read.
                if (!checkCanCallback())
                    return false;

                if (resp.getCode() == 0) {
                    // Success hands over the page's list, the server's has-next flag and isRef, so
                    // the view can tell a refresh from a load-more.
                    view.get().getCheckHomeDone(true, resp.getEntry().getList(), resp.getEntry().getPage().isHasNextPage(), isRef);
                } else {
                    if (!isRef)
                        page--;
                    // Failure still calls the done method, with a null list and hasNext forced to
                    // true. A null message skips only the onError call that follows.
                    view.get().getCheckHomeDone(false, null, true, isRef);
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
    public void getCheckDetail(String start, String end, int timeType, Integer queryPayType, Integer whichWeek) {
        CheckdetailRequest request = new CheckdetailRequest();
        // The dates get fixed clock times so the range spans whole days: a start of D and an end
        // of E are sent as "D 00:00:00" and "E 23:59:59".
        request.setStartTime(start + " 00:00:00");
        request.setEndTime(end + " 23:59:59");
        request.setQueryPayType(queryPayType);
        // whichWeek is sent as text: 3 becomes "3" and null becomes an empty string. queryPayType,
        // by contrast, is passed through even when null.
        request.setWhichWeek(whichWeek != null ? whichWeek + "" : "");
        request.setTimeType(timeType);
        request.setShopId(AppPreferences.instance.getShopId());


        // Logs the raw inputs joined by underscores, so a null whichWeek or queryPayType prints as
        // "null".
        Logger.log(start + "_" + end + "_" + whichWeek + "_" + timeType + "_" + queryPayType);

        // Unlike the paged list requests, this one also passes the context, true and a null label
        // to CashierVolleyRequest.
        CashierVolleyRequest<CheckDetailResponse> req = new CashierVolleyRequest<CheckDetailResponse>(Request.Method.POST, UriUtils.getBaseUrl() + UriUtils.getCheckOrderDetailAsk, request, context.get(), true, null) {
            @Override
            public boolean onResponse(CheckDetailResponse resp) {
                if (!checkCanCallback())
                    return false;

                if (resp.getCode() == 0) {
                    // The whole entry goes to the view in one callback; no paging applies here.
                    view.get().getCheckDetailDone(resp.getEntry());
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
    public void getCheckDealTabs() {

        // GET with the shop id as its only query parameter. The result goes to singleView, so this
        // needs the SingleView constructor.
        CashierVolleyRequest<DealRightResponse> req = new CashierVolleyRequest<DealRightResponse>(Request.Method.GET, UriUtils.getBaseUrl() + UriUtils.getCheckDealTabsAsk + "?shopId=" + AppPreferences.instance.getShopId(), null, context.get(), true, null) {
            @Override
            public boolean onResponse(DealRightResponse resp) {
                if (!checkCanCallback())
                    return false;

                if (resp.getCode() == 0) {
                    singleView.get().getCheckDealTabsDone(resp.getEntry());
                } else {
                    if (resp.getMessage() != null)
                        singleView.get().onError(resp.getMessage());

                    return false;
                }
                return true;
            }
        };
        req.setShouldCache(false);
        req.send();
    }

    @Override
    public void checkIsUnNormalShop() {
        // Uses the short three-argument constructor with no context, like the paged lists; results
        // go to singleView.
        CashierVolleyRequest<UnNormalShopResponse> request = new CashierVolleyRequest<UnNormalShopResponse>(Request.Method.GET, UriUtils.getBaseUrl() + UriUtils.isUnNormalShopAsk + "?shopId=" +
                AppPreferences.instance.getShopId(), null) {
            @Override
            public boolean onResponse(UnNormalShopResponse resp) {
                if (!checkCanCallback())
                    return false;

                if (resp.getCode() == 0) {
                    singleView.get().checkIsUnNormalShopDone(resp.getEntry());
                } else {
                    if (resp.getMessage() != null)
                        singleView.get().onError(resp.getMessage());

                    return false;
                }
                return true;
            }
        };
        request.setShouldCache(false);
        request.send();
    }

    @Override
    public void getSubsidyList(final boolean isRef, final Integer reductionType) {
        // Same paging scheme and same counter as getCheckHomeList, so the page number it sends
        // depends on whichever list was loaded last.
        if (isRef)
            page = 1;
        else
            page++;

        SubsidyListRequest request = new SubsidyListRequest();
        // reductionType is passed through unchanged, null included.
        request.setReductionType(reductionType);
        request.setPageNumber(page);
        request.setPageSize(10);
        request.setShopId(AppPreferences.instance.getShopId());

        CashierVolleyRequest<SubsidyListResponse> req = new CashierVolleyRequest<SubsidyListResponse>(Request.Method.POST, UriUtils.getBaseUrl() + UriUtils.getSubsidyListAsk, request) {
            @Override
            public boolean onResponse(SubsidyListResponse resp) {
                if (!checkCanCallback())
                    return false;

                if (resp.getCode() == 0) {
                    view.get().getSubsidyDone(true, resp.getEntry().getList(), resp.getEntry().getPage().isHasNextPage(), isRef);
                } else {
                    // A refused load-more takes the counter back, so a failed page 3 returns it to
                    // 2. A refused refresh leaves it at 1.
                    if (!isRef)
                        page--;
                    view.get().getSubsidyDone(false, null, true, isRef);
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
    public void getShopsPayRate() {
        // Fetches the shop's rate entry by GET. Unlike getCheckDealTabs and checkIsUnNormalShop,
        // it reports to view, not singleView.
        CashierVolleyRequest<CheckShouxuFeiResponse> req = new CashierVolleyRequest<CheckShouxuFeiResponse>(Request.Method.GET, UriUtils.getBaseUrl() + UriUtils.getShopsPayRateAsk + "?shopId=" + AppPreferences.instance.getShopId(), null, context.get(), true, null) {
            @Override
            public boolean onResponse(CheckShouxuFeiResponse resp) {
                if (!checkCanCallback())
                    return false;

                if (resp.getCode() == 0) {
                    view.get().getShopsPayRateDone(resp.getEntry());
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
    public void getRiskOrderList(final boolean isRef, String start, String end) {
        // Risk orders page the same way on the shared counter, with only start and end and no time
        // type.
        if (isRef)
            page = 1;
        else
            page++;

        RiskListRequest request = new RiskListRequest();
        request.setStartTime(start);
        request.setEndTime(end);
        request.setPageNumber(page);
        request.setPageSize(10);
        request.setShopId(AppPreferences.instance.getShopId());

        CashierVolleyRequest<RiskListResponse> req = new CashierVolleyRequest<RiskListResponse>(Request.Method.POST, UriUtils.getBaseUrl() + UriUtils.getRiskOrderListAsk, request) {
            @Override
            public boolean onResponse(RiskListResponse resp) {
                if (!checkCanCallback())
                    return false;

                if (resp.getCode() == 0) {
                    // Success passes the list, the has-next flag and isRef, as the other paged
                    // calls do.
                    view.get().getRiskOrderDone(true, resp.getEntry().getList(), resp.getEntry().getPage().isHasNextPage(), isRef);
                } else {
                    if (!isRef)
                        page--;
                    // On failure the view still gets a done call with a null list and hasNext
                    // true, before any onError.
                    view.get().getRiskOrderDone(false, null, true, isRef);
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
