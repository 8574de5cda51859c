/*
 * Lists risk orders with pull-to-refresh and paging, filtered by a selected month. initViews sets
 * up the adapter over orders, registers the refresh listeners and creates the presenter, then
 * calls setMonth. setMonth's autoRefresh leads to onRefresh, then loadRiskOrders, then
 * presenter.getRiskOrderList with a date range, and results return through getRiskOrderDone. The
 * month comes from the "subsidySelectedString" extra or from the picker opened by the view
 * binding, which reads selectedIndexes, yearList and monthList. Tapping a row opens
 * OrderDetailActivity with the order.
 */
package com.bravenex.cashier.uii.Check;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravenex.cashier.R;
import org.parceler.Parcels;
import com.bravenex.cashier.data.model.Order;
import com.bravenex.cashier.http.bean.CheckListModel;
import com.bravenex.cashier.http.response.CheckDetailResponse;
import com.bravenex.cashier.http.response.CheckShouxuFeiResponse;
import com.bravenex.cashier.http.response.SubsidyListResponse;
import com.bravenex.cashier.mvp.contract.CheckContract;
import com.bravenex.cashier.mvp.presenter.CheckPresenter;
import com.bravenex.cashier.uii.HomeOrderList.OrderDetailActivity;

import common.util.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.cashier.core.AppPreferences;
import f.l.ui.base.BaseActivity;
import app.home.OrderListAdapter;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * getRiskOrderDone, onError and setPresenter are the only CheckContract.View callbacks with a body
 * here.
 */
public class RiskOrderListActivity extends BaseActivity implements CheckContract.View, OnRefreshListener, OnLoadMoreListener {

    public CheckContract.Presenter presenter;
    public List<Order> orders = new ArrayList<>();
    public OrderListAdapter orderAdapter;
    /**
     * The picker reads these as its initial year and month positions; {0, 0} starts on the first
     * entry of each column.
     */
    public int[] selectedIndexes = new int[]{0, 0};
    /**
     * This is assigned only through setMonth. It holds either "全部月份" or a month string that
     * loadRiskOrders parses by position.
     */
    public String selectedMonth = "";
    public String selectedSubsidy = "";
    /**
     * This is read once from AppPreferences in initViews and passed to the adapter.
     */
    public boolean useDetailMode = false;
    /**
     * These two lists start empty and are filled the first time the picker opens.
     */
    public List<String> yearList = new ArrayList<>();
    public List<List<String>> monthList = new ArrayList<>();

    @BindView(R.id.tv_month)
    public TextView tvMonth;
    @BindView(R.id.order_list)
    public RecyclerView orderList;
    @BindView(R.id.smartrefresh)
    public SmartRefreshLayout smartrefresh;
    @BindView(R.id.tv_arrow)
    public TextView tvArrow;
    @BindView(R.id.layout_byWeekRight)
    public LinearLayout layoutByWeekRight;
    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_risk_order_list;
    }


    @Override
    public void initViews() {
        // The listeners and the presenter are set up before setMonth on purpose, because its
        // autoRefresh leads to a presenter call.
        tvMainTitle.setText("风险订单明细");
        useDetailMode = AppPreferences.instance.isDetailMode();
        orderList.setHasFixedSize(true);
        orderList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        orderList.setNestedScrollingEnabled(false);

        orderAdapter = new OrderListAdapter(orders, useDetailMode);
        orderAdapter.itemClickListener = new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Order model) {
                startOrderDetail(RiskOrderListActivity.this, model);
            }
        };
        orderList.setAdapter(orderAdapter);
        // refresh listener
        smartrefresh.setOnRefreshListener(this);
        smartrefresh.setOnLoadMoreListener(this);

        new CheckPresenter(this, this);

        selectedSubsidy = getIntent().getStringExtra("subsidySelectedString");
        setMonth(ToastUtils.isEmpty(selectedSubsidy) ? "全部月份" : selectedSubsidy);
        // When the extra is present the month is fixed: the arrow is hidden and the picker row
        // stops taking clicks.
        if (!ToastUtils.isEmpty(selectedSubsidy)) {
            tvArrow.setVisibility(View.INVISIBLE);
            layoutByWeekRight.setClickable(false);
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (CheckContract.Presenter) presenter;
    }

    /**
     * A refresh replaces orders and a load-more appends to it, then the adapter is notified. On
     * the last page setNoMoreData(true) runs after the refresh branch, so it wins over the false
     * set there.
     */
    @Override
    public void getRiskOrderDone(boolean success, List<Order> data, boolean isNextPageAvailable, boolean requestForRefresh) {
        if (success) {
            if (requestForRefresh) {
                orders.clear();
            }
            orders.addAll(data);

            // notify the adapter that the data changed
            orderAdapter.notifyDataSetChanged();


            if (requestForRefresh) {
                smartrefresh.finishRefresh();
                smartrefresh.setNoMoreData(false);
            } else {
                smartrefresh.finishLoadMore();
            }
            if (!isNextPageAvailable) {
                smartrefresh.setNoMoreData(true);
            }
        } else {

            // A failure leaves orders unchanged and only ends the spinner that was running.
            if (requestForRefresh) {
                smartrefresh.finishRefresh();
                smartrefresh.setNoMoreData(false);
            } else {
                smartrefresh.finishLoadMore();
            }
        }

    }

    @Override
    public void getSubsidyDone(boolean success, ArrayList<SubsidyListResponse.SubsidyModel> data, boolean isNextPageAvailable, boolean requestForRefresh) {

    }

    @Override
    public void getCheckDetailDone(CheckDetailResponse.CheckDetail data) {

    }

    @Override
    public void getCheckHomeDone(boolean success, ArrayList<CheckListModel> data, boolean isNextPageAvailable, boolean requestForRefresh) {

    }

    @Override
    public void getShopsPayRateDone(ArrayList<CheckShouxuFeiResponse.ShouxuFeiDes> data) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadRiskOrders(true);


    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadRiskOrders(false);

    }

    // Uses the first and last day of the selected month; both stay null for all months.
    public void loadRiskOrders(boolean refresh) {
        String startDate = null;
        String endDate = null;
        if (!selectedMonth.equals("全部月份")) {
            // substring(5) reads from the sixth character, so selectedMonth must be at least that
            // long; for example, "2020-07" gives a start of "2020-07-01" and, since 7 is listed,
            // an end of "2020-07-31".
            startDate = selectedMonth + "-01";
            // parseInt followed by String.valueOf turns a month part such as "07" into "7", so it
            // can match the unpadded entries in the list.
            if (new ArrayList<String>(Arrays.asList("1", "3", "5", "7", "8", "10", "12")).contains(String.valueOf(Integer.parseInt(selectedMonth.substring(5))))) {
                endDate = selectedMonth + "-31";
            } else {
                // The month's last day: 30, or 28 or 29 in February.
                Calendar month = Calendar.getInstance();
                // Calendar months start at zero, hence the -1. Setting day 1 keeps the date inside
                // the target month, so for "2020-02" getActualMaximum gives 29.
                month.set(Integer.parseInt(selectedMonth.substring(0, 4)), Integer.parseInt(selectedMonth.substring(5)) - 1, 1);
                endDate = selectedMonth + "-" + month.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
        }
        Logger.log(className, startDate + "____" + endDate);
        presenter.getRiskOrderList(refresh, startDate, endDate);
    }


    /**
     * The activity itself is the context for the new intent.
     */
    public static void startOrderDetail(RiskOrderListActivity context, Order order) {
        // The order is sent as the "ORDER" extra, wrapped by Parcels.
        context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra(
                "ORDER", Parcels.wrap(order)));

    }

    /**
     * This stores and shows the month, then calls smartrefresh.autoRefresh(). It must only run after
     * smartrefresh is bound.
     */
    public void setMonth(String month) {
        selectedMonth = month;
        tvMonth.setText(month);
        smartrefresh.autoRefresh();
    }
}
