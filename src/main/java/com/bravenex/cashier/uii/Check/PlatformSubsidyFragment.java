/*
 * Shows the platform-subsidy screen: a header with three amounts read from static fields of
 * CheckMainActivity, an optional risk notice, and a paged list of subsidy records. onCreateView
 * wires the views, puts a SubsidyListAdapter over subsidyList and calls autoRefresh, whose
 * onRefresh asks the presenter for the first page. Pages come back through getSubsidyDone, which
 * fills subsidyList in place and ends the refresh or load-more state. The presenter field is
 * filled only by setPresenter and is used by onRefresh and onLoadMore, so it must be set before
 * the first refresh fires. Taps open a tip dialog, open the risk order list or close the host
 * activity.
 */
package com.bravenex.cashier.uii.Check;

import com.kongzue.dialog.v3.CustomDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravenex.cashier.R;
import com.bravenex.cashier.data.model.Order;
import com.bravenex.cashier.http.bean.CheckListModel;
import com.bravenex.cashier.http.response.CheckDetailResponse;
import com.bravenex.cashier.http.response.CheckShouxuFeiResponse;
import com.bravenex.cashier.http.response.SubsidyListResponse;
import com.bravenex.cashier.mvp.contract.CheckContract;
import com.bravenex.cashier.mvp.presenter.CheckPresenter;

import androidx.appcompat.app.AppCompatActivity;
import common.util.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.check.base.CheckBaseFragment;
import app.check.subsidy.SubsidyItemClickListener;
import app.check.subsidy.SubsidyListAdapter;
import app.check.subsidy.SubsidyTipBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the CheckContract.View callbacks, only getSubsidyDone, onError and setPresenter do any work
 * here; the others are left empty.
 */
public class PlatformSubsidyFragment extends CheckBaseFragment implements CheckContract.View, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    /**
     * Set from getCheckMainActivity in onCreateView and stays null before that. It is the context
     * for the adapter, layout manager, presenter, dialog and intent.
     */
    public AppCompatActivity hostActivity;
    public CheckContract.Presenter presenter;
    public SubsidyListAdapter orderAdapter;
    /**
     * These three strings are copied once in onCreateView from static fields of CheckMainActivity,
     * so later changes to those fields are not shown.
     */
    public String amount = "";
    public String leftTitle = "";
    public String rightTitle = "";
    /**
     * This list object is shared with orderAdapter. getSubsidyDone changes it in place and then
     * notifies, so the field must not be reassigned.
     */
    public List<SubsidyListResponse.SubsidyModel> subsidyList = new ArrayList<>();


    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;
    @BindView(R.id.tv_abnormal)
    public TextView tvAbnormal;
    @BindView(R.id.layout_abnormal)
    public RelativeLayout layoutAbnormal;
    @BindView(R.id.list_order)
    public RecyclerView listOrder;
    @BindView(R.id.smartrefresh)
    public SmartRefreshLayout smartrefresh;
    @BindView(R.id.tv_left)
    public TextView tvLeft;
    @BindView(R.id.tv_right)
    public TextView tvRight;

    public TextView tvAbnormalMore;
    public ConstraintLayout layoutKebutie;


    public static PlatformSubsidyFragment newInstance() {
        Bundle args = new Bundle();
        PlatformSubsidyFragment fragment = new PlatformSubsidyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes are not applied from any container.
        View view = inflater.inflate(R.layout.activity_platform_subsidy, null);
        hostActivity = this.getCheckMainActivity();


        // The fields are assigned directly by findViewById before ButterKnife.bind runs below.
        tvMainTitle = view.findViewById(R.id.tv_main_title);
        tvAbnormal = view.findViewById(R.id.tv_abnormal);
        layoutAbnormal = view.findViewById(R.id.layout_abnormal);
        listOrder = view.findViewById(R.id.list_order);
        smartrefresh = view.findViewById(R.id.smartrefresh);
        tvLeft = view.findViewById(R.id.tv_left);
        // No field keeps this view; onClick matches it by id and finishes the host activity.
        view.findViewById(R.id.tv_left_title).setOnClickListener(this);
        tvRight = view.findViewById(R.id.tv_right);
        tvAbnormalMore = view.findViewById(R.id.tv_abnormalMore);
        tvAbnormalMore.setOnClickListener(this);
        layoutKebutie = view.findViewById(R.id.layout_kebutie);
        layoutKebutie.setOnClickListener(this);

        ButterKnife.bind(hostActivity, view);

        amount = CheckMainActivity.shuaDanMoney;
        leftTitle = CheckMainActivity.waitFanxianAmount;
        rightTitle = CheckMainActivity.totalFanxianAmount;

        tvMainTitle.setText("平台补贴");
        // Float.valueOf throws on an empty or non-numeric amount; without an amount there is no
        // notice. The notice is shown only for a non-zero value: "12.5" shows it, while "0" or
        // "0.00" leaves layoutAbnormal as the layout defines it.
        if (amount != null && Float.valueOf(amount) != 0) {
            tvAbnormal.setText(new StringBuilder()
                    .append("       您当前共有")
                    .append(amount)
                    .append("元实收额存在刷单风险，风险订单暂不支持享受月补贴，请及时核实后联系客服或您的运营商进行申诉").toString());
            layoutAbnormal.setVisibility(View.VISIBLE);
        }

        tvLeft.setText(leftTitle);
        tvRight.setText(rightTitle);

        orderAdapter = new SubsidyListAdapter(hostActivity, subsidyList, false, false);
        listOrder.setHasFixedSize(true);
        listOrder.setLayoutManager(new LinearLayoutManager(hostActivity));
        listOrder.setAdapter(orderAdapter);
        listOrder.setNestedScrollingEnabled(true);

        // The new presenter is not stored here; this.presenter comes only from setPresenter, and
        // the autoRefresh below reaches onRefresh, which dereferences it.
        new CheckPresenter(hostActivity, this);
        orderAdapter.itemClickListener = new SubsidyItemClickListener(this);
        // refresh listener
        smartrefresh.setOnRefreshListener(this);
        smartrefresh.setOnLoadMoreListener(this);

        // This starts the first load through onRefresh, so the list fills without a manual pull.
        smartrefresh.autoRefresh();

        return view;
    }

    /**
     * Left empty because loading goes through autoRefresh and the refresh listeners instead.
     */
    @Override
    public void loadData() {

    }


    /**
     * A refresh that returns 10 records replaces the list with those 10, a load-more appends its
     * page, and a failure leaves the list untouched. On success data must not be null, since
     * addAll would throw.
     */
    @Override
    public void getSubsidyDone(boolean success, ArrayList<SubsidyListResponse.SubsidyModel> data, boolean isNextPageAvailable, boolean requestForRefresh) {
        if (success) {
            if (requestForRefresh) {
                subsidyList.clear();
            }
            subsidyList.addAll(data);

            // notify the adapter that the data changed
            orderAdapter.notifyDataSetChanged();


            if (requestForRefresh) {
                smartrefresh.finishRefresh();
                smartrefresh.setNoMoreData(false);
            } else {
                smartrefresh.finishLoadMore();
            }
            // This runs after the branch above so that on the last page setNoMoreData(true)
            // overrides the setNoMoreData(false) set by a refresh.
            if (!isNextPageAvailable) {
                smartrefresh.setNoMoreData(true);
            }
        } else {

            // After a failed refresh, load-more is enabled again. A failed load-more only stops
            // its spinner and keeps the current no-more-data state.
            if (requestForRefresh) {
                smartrefresh.finishRefresh();
                smartrefresh.setNoMoreData(false);
            } else {
                smartrefresh.finishLoadMore();
            }
        }
    }

    @Override
    public void getRiskOrderDone(boolean success, List<Order> data, boolean isNextPageAvailable, boolean requestForRefresh) {

    }

    @Override
    public void getShopsPayRateDone(ArrayList<CheckShouxuFeiResponse.ShouxuFeiDes> data) {

    }


    @Override
    public void getCheckDetailDone(CheckDetailResponse.CheckDetail data) {

    }

    @Override
    public void getCheckHomeDone(boolean success, ArrayList<CheckListModel> data, boolean isNextPageAvailable, boolean requestForRefresh) {

    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException if the object is not a CheckContract.Presenter.
        this.presenter = (CheckContract.Presenter) presenter;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both refresh and load-more pass the same second argument, 6; only the first flag
        // differs.
        presenter.getSubsidyList(true, 6);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.getSubsidyList(false, 6);
    }


    @Override
    public void onClick(View v) {

        // The three ids handled here are the ones registered as click targets in onCreateView.
        int i = v.getId();
        if (i == R.id.layout_kebutie) {
            // The dialog uses layout_custom_dialog_title, filled by SubsidyTipBinder, and
            // setCancelable(true) lets the user dismiss it.
            CustomDialog dialog = CustomDialog.build(hostActivity, R.layout.layout_custom_dialog_title, new SubsidyTipBinder(this));
            dialog.setAlign(CustomDialog.ALIGN.DEFAULT);
            dialog.setCancelable(true);
            dialog.show();
        } else if (i == R.id.tv_abnormalMore) {
            // No "subsidySelectedString" extra is added, so the risk list opens without a preset
            // month.
            startActivity(new Intent(hostActivity, RiskOrderListActivity.class));
        } else if (i == R.id.tv_left_title) {
            // This closes the whole host activity, not just this fragment.
            this.getCheckMainActivity().finish();
        }

    }
}
