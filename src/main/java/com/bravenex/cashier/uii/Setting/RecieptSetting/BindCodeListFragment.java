/*
 * Second tab of the code-binding screen: a pull-to-refresh, load-more list of bound codes. Both
 * gestures ask the presenter for a page, passing true for the first page and false for the next.
 * The presenter answers in checkBindCode, which either replaces or extends bindCodes and closes
 * the matching gesture. The host activity also calls presenter.checkBindCode(true) after a bind,
 * which lands in the same callback.
 */
package com.bravenex.cashier.uii.Setting.RecieptSetting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bravenex.cashier.R;
import com.bravenex.cashier.http.response.BindCodeResponse;
import com.bravenex.cashier.mvp.contract.BindNoticeContract;
import com.bravenex.cashier.mvp.presenter.BindNoticePresenter;

import f.l.ui.base.BaseFragment;
import app.ui.reciept.BindCodeAdapter;

import common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BindCodeListFragment extends BaseFragment implements BindNoticeContract.BindCodeView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.list_codeTime)
    public RecyclerView listCodeTime;
    @BindView(R.id.smartrefresh)
    public SmartRefreshLayout smartrefresh;
    public List<BindCodeResponse.BindCode> bindCodes = new ArrayList<>();
    public BindCodeAdapter adapter;
    public BindNoticeContract.Presenter presenter;

    @Override
    public void initViews() {
        adapter = new BindCodeAdapter(activity, bindCodes);
        listCodeTime.setHasFixedSize(true);
        listCodeTime.setLayoutManager(new LinearLayoutManager(activity));
        listCodeTime.setAdapter(adapter);
        listCodeTime.setNestedScrollingEnabled(true);
        // presenter is set only through setPresenter during this constructor, so it must come
        // before autoRefresh. The listeners are attached before autoRefresh so that the automatic
        // refresh reaches onRefresh and loads the first page.
        new BindNoticePresenter(activity, this);
        smartrefresh.setOnRefreshListener(this);
        smartrefresh.setOnLoadMoreListener(this);
        smartrefresh.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.checkBindCode(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.checkBindCode(false);
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (BindNoticeContract.Presenter) presenter;
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void shopSerialBindCodeDone() {

    }

    @Override
    public void qrIdBindCode() {
    }

    @Override
    public void getCodeCount(int count) {

    }

    @Override
    public void checkBindCode(ArrayList<BindCodeResponse.BindCode> codes, boolean notLast, boolean firstPage) {
        // Example: a first page of 10 codes with notLast false clears the list, shows 10, ends the
        // refresh and marks no more data. A later load-more page only appends and ends the load.
        // On a first page, setNoMoreData(false) reopens load-more after an earlier end, and
        // notLast may then close it again.
        if (firstPage) {
            bindCodes.clear();
        }
        bindCodes.addAll(codes);
        adapter.notifyDataSetChanged();
        if (firstPage) {
            smartrefresh.finishRefresh();
            smartrefresh.setNoMoreData(false);
        } else {
            smartrefresh.finishLoadMore();
        }
        if (!notLast) {
            smartrefresh.setNoMoreData(true);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_bind_code_right, container, false);
    }
}
