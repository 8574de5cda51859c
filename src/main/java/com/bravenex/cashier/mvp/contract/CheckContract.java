/*
 * Declares the reconciliation contract: a Presenter of request methods and two callback views.
 * SingleView receives the tab rights and the abnormal-shop check, and View receives lists, detail
 * and fee rates. Each paged list callback carries success, hasNext and isFirst, so a view can tell
 * a first page from a later one and whether more pages remain.
 */
package com.bravenex.cashier.mvp.contract;

import com.bravenex.cashier.data.model.Order;
import com.bravenex.cashier.http.bean.CheckDealRight;
import com.bravenex.cashier.http.bean.CheckListModel;
import com.bravenex.cashier.http.response.CheckDetailResponse;
import com.bravenex.cashier.http.response.CheckShouxuFeiResponse;
import com.bravenex.cashier.http.response.SubsidyListResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CheckContract {

    /**
     * SOURCE retention means the compiler drops this annotation, so it has no effect at runtime;
     * it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckDealType {
    }

    /**
     * These are compile-time constants, so callers inline the values 1, 2 and 3 and must be
     * recompiled if the values change.
     */
    public static final int byDay = 1;

    public static final int byWeek = 2;

    public static final int byMonth = 3;

    public interface SingleView {

        /**
         * setPresenter takes Object, so a view must cast it before it can call presenter methods.
         */
        void setPresenter(Object presenter);

        void onError(String msg);

        //获取对账禁用类目前
        void getCheckDealTabsDone(CheckDealRight response);

        void checkIsUnNormalShopDone(boolean isUnNormal);

    }

    public interface View {

        void setPresenter(Object presenter);

        void onError(String msg);

        //获取对账列表
        void getCheckHomeDone(boolean success, ArrayList<CheckListModel> models, boolean hasNext, boolean isFirst);

        //获取订单列表
        void getRiskOrderDone(boolean success, List<Order> orders, boolean hasNext, boolean isFirst);

        //获取对账详情
        void getCheckDetailDone(CheckDetailResponse.CheckDetail detail);

        //获取补贴列表
        void getSubsidyDone(boolean success, ArrayList<SubsidyListResponse.SubsidyModel> models, boolean hasNext, boolean isFirst);

        //获取手续费
        void getShopsPayRateDone(ArrayList<CheckShouxuFeiResponse.ShouxuFeiDes> models);
    }

    public interface Presenter {

        Boolean checkCanCallback();

        //获取对账禁用类目前
        void getCheckDealTabs();

        //查询异常门店
        void checkIsUnNormalShop();

        //获取对账列表
        void getCheckHomeList(boolean isFirst, String start, String end, int timeType);

        //获取订单列表
        void getRiskOrderList(boolean isFirst, String start, String end);

        //获取对账详情
        void getCheckDetail(String start, String end, int timeType, Integer queryPayType, Integer whichWeek);

        //获取补贴列表
        void getSubsidyList(boolean isFirst, Integer type);

        //获取手续费
        void getShopsPayRate();
    }
}
