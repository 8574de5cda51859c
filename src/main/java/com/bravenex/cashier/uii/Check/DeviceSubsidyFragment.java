/*
 * Shows the device subsidy or device return tab: a header filled once from
 * CheckMainActivity.statusModel and a paged record list fed through the check presenter.
 * onCreateView sets the texts, builds the adapter over subsidyList and then starts a refresh.
 * onRefresh and onLoadMore ask the presenter for pages, and getSubsidyDone merges each result into
 * subsidyList and ends the matching indicator. The reduction type chooses between return mode and
 * subsidy mode, and every label and amount follows that choice.
 */
package com.bravenex.cashier.uii.Check;

import com.kongzue.dialog.v3.CustomDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravenex.cashier.R;
import com.bravenex.cashier.data.model.Order;
import com.bravenex.cashier.http.bean.CheckDealRight;
import com.bravenex.cashier.http.bean.CheckListModel;
import com.bravenex.cashier.http.response.CheckDetailResponse;
import com.bravenex.cashier.http.response.CheckShouxuFeiResponse;
import com.bravenex.cashier.http.response.SubsidyListResponse;
import com.bravenex.cashier.mvp.contract.CheckContract;
import com.bravenex.cashier.mvp.presenter.CheckPresenter;

import app.check.subsidy.SubsidyListAdapter;
import app.check.subsidy.SubsidyRecoveredDialogBinder;
import app.check.base.CheckBaseFragment;

import androidx.appcompat.app.AppCompatActivity;
import common.util.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DeviceSubsidyFragment extends CheckBaseFragment implements
        CheckContract.View,

        OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    public CheckContract.Presenter presenter;
    /**
     * Host activity, used as the context for the adapter, the layout manager, the presenter and
     * the dialog.
     */
    public AppCompatActivity activity;

    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;

    @BindView(R.id.tv_plan)
    public TextView tvPlan;
    @BindView(R.id.tv_planDes)
    public TextView tvPlanDes;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.tv_leftDes)
    public TextView tvLeftDes;
    @BindView(R.id.tv_left)
    public TextView tvLeft;
    @BindView(R.id.tv_rightDes)
    public TextView tvRightDes;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_des2)
    public TextView tvDes2;
    @BindView(R.id.layout_kebutie)
    public ConstraintLayout layoutKebutie;
    @BindView(R.id.tv_des3)
    public TextView tvDes3;
    @BindView(R.id.tv_des4)
    public TextView tvDes4;
    @BindView(R.id.list_order)
    public RecyclerView listOrder;
    @BindView(R.id.smartrefresh)
    public SmartRefreshLayout smartrefresh;//智能刷新
    public CheckDealRight dealRight;

    public boolean isReturnMode = true;//返还模式(免费送机) or 补贴模式(设备押金)

    //------------订单列表
    public SubsidyListAdapter subsidyAdapter;
    /**
     * Shared by reference with subsidyAdapter; getSubsidyDone edits it in place and then notifies
     * the adapter.
     */
    public List<SubsidyListResponse.SubsidyModel> subsidyList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent; the views are then looked up directly from this root.
        View view = layoutInflater.inflate(R.layout.activity_device_subsidy, null);
        activity = getCheckMainActivity();

        tvMainTitle = (TextView) view.findViewById(R.id.tv_main_title);
        tvPlan = (TextView) view.findViewById(R.id.tv_plan);
        tvPlanDes = (TextView) view.findViewById(R.id.tv_planDes);
        tvProgress = (TextView) view.findViewById(R.id.tv_progress);
        tvLeftDes = (TextView) view.findViewById(R.id.tv_leftDes);
        tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvRightDes = (TextView) view.findViewById(R.id.tv_rightDes);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        TextView tvDes1 = (TextView) view.findViewById(R.id.tv_des1);
        tvDes2 = (TextView) view.findViewById(R.id.tv_des2);
        layoutKebutie = (ConstraintLayout) view.findViewById(R.id.layout_kebutie);
        layoutKebutie.setOnClickListener(this);
        tvDes3 = (TextView) view.findViewById(R.id.tv_des3);
        tvDes4 = (TextView) view.findViewById(R.id.tv_des4);
        listOrder = (RecyclerView) view.findViewById(R.id.list_order);
        smartrefresh = (SmartRefreshLayout) view.findViewById(R.id.smartrefresh);
        ((TextView) view.findViewById(R.id.tv_left_title)).setOnClickListener(this);

        tvMainTitle.setText("硬件补贴/返还");
        // Static field set by CheckMainActivity.onCreate, so this fragment works only after that
        // activity has unwrapped the intent; a null model fails on the next line.
        dealRight = CheckMainActivity.statusModel;
        isReturnMode = (dealRight.getReductionType() == 7);// 类型为7时免费送机，否则为设备押金补贴
        // Each text on the header picks one of two strings by isReturnMode, so adding a third mode
        // means touching every one of these lines.
        tvPlan.setText(isReturnMode ? "已签约硬件方案：免费送机" : "已签约硬件方案：设备押金");
        tvPlanDes.setText(isReturnMode ? "冻结前800元到账金额，后续每月按交易额0.5%返还" : "缴纳押金，前20万交易手续费全额补贴（仅微信、支付宝）");
        // posStatus values 0 and 1 each get their own text, and any other value counts as done.
        // Example: in return mode, 1 gives 返还进度：返还中, while 2 or 5 give 已全额返还.
        int posStatus = dealRight.getPosStatus();
        String statusDes;
        if (isReturnMode)
            statusDes = (posStatus == 0) ? "未返还" : (posStatus == 1) ? "返还中" : "已全额返还";
        else
            statusDes = (posStatus == 0) ? "未补贴" : (posStatus == 1) ? "补贴中" : "已完成补贴";
        tvProgress.setText((isReturnMode ? "返还进度：" : "补贴进度：") + statusDes);

        tvLeftDes.setText(isReturnMode ? "已冻结金额(元)" : "已补贴实收额(元)");
        tvRightDes.setText(isReturnMode ? "累计返还金额(元)" : "累计补贴手续费(元)");

        // The left and right amounts come from different getters per mode: frozen and total
        // returned in return mode, subsidized takings and total subsidized fee otherwise.
        tvLeft.setText(isReturnMode ? dealRight.getFrozenAmountYuan() : dealRight.getSubsidyAmountYuan());
        tvRight.setText(isReturnMode ? dealRight.getTotalPosZeroAmountYuan() : dealRight.getTotalPosSubsidyAmountYuan());

        tvDes2.setText(isReturnMode ? "月交易额(元）" : "已补贴实收额(元）");
        tvDes3.setText(isReturnMode ? "返还状态" : "补贴状态");
        tvDes4.setText(isReturnMode ? "应返还金额(元)" : "补贴手续费(元)");

        // The adapter gets the same isReturnMode, so its row texts switch along with the header
        // labels above.
        subsidyAdapter = new SubsidyListAdapter(activity, subsidyList, true, isReturnMode);
        listOrder.setHasFixedSize(true);
        listOrder.setLayoutManager(new LinearLayoutManager(activity));
        listOrder.setAdapter(subsidyAdapter);
        listOrder.setNestedScrollingEnabled(true);

        // presenter is assigned only in setPresenter and onRefresh uses it, so the presenter is
        // created here, ahead of the autoRefresh below.
        new CheckPresenter(activity, this);

        // Registers this fragment both as the pull-to-refresh listener and as the load-more
        // listener. The autoRefresh call below then starts the first refresh, which leads to
        // onRefresh and a first page request.
        smartrefresh.setOnRefreshListener(this);
        smartrefresh.setOnLoadMoreListener(this);
        smartrefresh.autoRefresh();

        return view;
    }

    /**
     * Contract callbacks meant for other screens; this tab leaves them empty.
     */
    @Override
    public void getCheckHomeDone(boolean isSucceed, ArrayList<CheckListModel> datas, boolean isFinish, boolean isRefresh) {

    }

    @Override
    public void getShopsPayRateDone(ArrayList<CheckShouxuFeiResponse.ShouxuFeiDes> rates) {

    }

    @Override
    public void getCheckDetailDone(CheckDetailResponse.CheckDetail detail) {

    }

    @Override
    public void getSubsidyDone(boolean isSucceed, ArrayList<SubsidyListResponse.SubsidyModel> datas, boolean isFinish, boolean isRefresh) {
        // On success, a refresh replaces the list and a load-more appends to it. Example: a
        // refresh with 10 records gives 10, a load-more of 10 more gives 20, and a later refresh
        // of 10 brings it back to 10.
        if (isSucceed) {
            if (isRefresh) subsidyList.clear();
            subsidyList.addAll(datas);
            subsidyAdapter.notifyDataSetChanged();

            if (isRefresh) {
                smartrefresh.finishRefresh();
                // A new first page resets the no-more-data state; it is set again below when
                // no page remains.
                smartrefresh.setNoMoreData(false);
            } else
                smartrefresh.finishLoadMore();

            // isFinish carries the presenter's hasNextPage, so the footer is marked as exhausted
            // when no page remains.
            if (!isFinish) smartrefresh.setNoMoreData(true);
        } else {
            // On failure the list is left as it is; only the matching indicator is stopped, and a
            // failed refresh still reopens loading more.
            if (isRefresh) {
                smartrefresh.finishRefresh();
                smartrefresh.setNoMoreData(false);
            } else
                smartrefresh.finishLoadMore();
        }
    }

    @Override
    public void getRiskOrderDone(boolean isSucceed, List<Order> data, boolean isFinish, boolean isRefresh) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // true asks for a fresh first page and onLoadMore passes false for the next one; both send
        // the same 7.
        presenter.getSubsidyList(true, 7);
    }

    /**
     * Left empty; loading on this tab is driven by the refresh layout instead.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.getSubsidyList(false, 7);
    }

    @Override
    public void onClick(View v) {
        // The subsidy block opens a cancelable dialog whose content comes from
        // SubsidyRecoveredDialogBinder; the back title finishes the host activity, closing every
        // tab with it.
        switch (v.getId()) {
            case R.id.layout_kebutie:
                //弹窗
                CustomDialog dialog = CustomDialog.build(activity, R.layout.layout_custom_dialog_title,
                        new SubsidyRecoveredDialogBinder(this));
                dialog.setAlign(CustomDialog.ALIGN.DEFAULT);
                dialog.setCancelable(true);
                dialog.show();
                break;
            case R.id.tv_left_title:
                getCheckMainActivity().finish();
                break;
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void setPresenter(Object presenter) {
        // Any object other than a CheckContract.Presenter fails the cast with a
        // ClassCastException.
        this.presenter = (CheckContract.Presenter) presenter;
    }

    /**
     * The arguments are an empty Bundle; all state comes from the host's static fields.
     */
    public static DeviceSubsidyFragment newInstance() {
        Bundle bundle = new Bundle();
        DeviceSubsidyFragment fragment = new DeviceSubsidyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
