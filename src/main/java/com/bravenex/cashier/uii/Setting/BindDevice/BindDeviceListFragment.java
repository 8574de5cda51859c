/*
 * Right tab of the device-binding screen, listing the shop's bound devices with pull-to-refresh. A
 * pull, including the automatic one in initViews, asks this fragment's own BindNoticePresenter for
 * devices. checkBindDevice copies the result into the list the adapter already holds. The host
 * activity also triggers a reload after a new bind.
 */
package com.bravenex.cashier.uii.Setting.BindDevice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bravenex.cashier.R;
import com.bravenex.cashier.http.response.BindDeviceResponse;
import com.bravenex.cashier.mvp.contract.BindNoticeContract;
import com.bravenex.cashier.mvp.presenter.BindNoticePresenter;

import common.util.ToastUtils;

import app.ui.binddevice.BindDeviceAdapter;
import f.l.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceListFragment extends BaseFragment implements BindNoticeContract.BindDeviceView, OnRefreshListener {
    @BindView(R.id.list_codeTime)
    public RecyclerView listCodeTime;
    @BindView(R.id.smartrefresh)
    public SmartRefreshLayout smartrefresh;
    public BindDeviceAdapter deviceAdapter;
    public BindNoticeContract.Presenter presenter;
    /**
     * The adapter keeps this same list, so it is refilled in place rather than replaced.
     */
    public List<BindDeviceResponse.BindDevice> devices = new ArrayList<>();
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_bind_device_right, container, false);
    }

    @Override
    public void initViews() {
        deviceAdapter = new BindDeviceAdapter(activity, devices);
        listCodeTime.setHasFixedSize(true);
        listCodeTime.setLayoutManager(new LinearLayoutManager(activity));
        listCodeTime.setAdapter(deviceAdapter);
        listCodeTime.setNestedScrollingEnabled(true);
        // As in the activity, the presenter field is filled only by setPresenter, and onRefresh
        // relies on it being set by then.
        new BindNoticePresenter(activity, this);
        smartrefresh.setOnRefreshListener(this);
        // Starts a refresh at once so the list loads without a user pull.
        smartrefresh.autoRefresh();
        // Marks that no more pages exist, so load-more does not run.
        smartrefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.getBindDevice();
    }

    @Override
    public void checkBindDevice(ArrayList<BindDeviceResponse.BindDevice> list) {
        // Clearing before adding means a repeat response replaces the rows instead of appending
        // duplicates.
        devices.clear();
        devices.addAll(list);
        deviceAdapter.notifyDataSetChanged();
        smartrefresh.finishRefresh();
    }

    @Override
    public void snBindDeviceDone() {

    }

    @Override
    public void setPresenter(Object o) {
        presenter = (BindNoticeContract.Presenter) o;
    }

    @Override
    public void onError(String error) {
        // Stops the spinner on failure as well, so it does not keep turning.
        smartrefresh.finishRefresh();
        ToastUtils.showToast(error);
    }
}
