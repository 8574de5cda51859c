/*
 * Short-message tab for payment notices: a name and phone form above a two-column grid of bound
 * phones. initViews builds the grid, wires row selection and a delete-action callback, creates the
 * presenter and requests the list. The presenter answers in getBindPhonesDone, which replaces the
 * list contents. After a bind or unbind succeeds, the matching done callback reloads the whole
 * list rather than editing it locally. The bind button itself is wired in
 * BindMsgFragment_ViewBinding.
 */
package com.bravenex.cashier.uii.Setting.RecieptSetting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.http.response.BindPhoneResponse;
import com.bravenex.cashier.mvp.contract.BindNoticeContract;
import com.bravenex.cashier.mvp.presenter.BindNoticePresenter;

import f.l.ui.base.BaseFragment;
import app.ui.reciept.BindPhoneAdapter;
import app.recycler.BaseHeaderAdapter;

import common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BindMsgFragment extends BaseFragment implements BindNoticeContract.BindNotiView {
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.list_namePhone)
    public RecyclerView listNamePhone;
    public BindNoticeContract.Presenter presenter;


    public List<BindPhoneResponse.BindPhone> phones = new ArrayList<>();
    public BindPhoneAdapter adapter;
    /**
     * -1 means no row has been chosen yet; the value is kept in step with
     * adapter.selectedPosition.
     */
    public int selectedPosition = -1;

    @Override
    public void initViews() {
        adapter = new BindPhoneAdapter(activity, phones);
        listNamePhone.setHasFixedSize(true);
        listNamePhone.setLayoutManager(new GridLayoutManager(activity, 2));
        listNamePhone.setAdapter(adapter);
        listNamePhone.setNestedScrollingEnabled(true);
        adapter.itemClickListener = new BaseHeaderAdapter.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking the row that is already selected does nothing, so a selection cannot be
                // cleared by tapping it again. A new selection redraws the whole list, since both
                // the old and the new row change.
                if (selectedPosition != position) {
                    selectedPosition = position;
                    adapter.selectedPosition = position;
                    //刷新
                    adapter.notifyDataSetChanged();
                }
            }
        };
        BaseHeaderAdapter.ActionCallback actionCallback = new PhoneActionCallback();
        // The adapter receives the tv_del id and this callback together; PhoneActionCallback keeps
        // a reference to this fragment in its fragment field.
        adapter.childViewIds = new int[]{R.id.tv_del};
        adapter.bindListener = actionCallback;
        // Same presenter wiring as the other tabs: presenter is set through setPresenter during
        // this constructor, and getBindPhones on the next line relies on that.
        new BindNoticePresenter(activity, this);
        presenter.getBindPhones();
        // The pan mode is set on the host activity's window, so it affects everything shown in
        // that window, not only this form.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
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
    public void bindPhonesDone() {
        ToastUtils.showToast("绑定成功~");
        presenter.getBindPhones();
    }

    @Override
    public void unBindPhonesDone() {
        ToastUtils.showToast("解绑成功~");
        presenter.getBindPhones();
    }

    @Override
    public void getBindPhonesDone(ArrayList<BindPhoneResponse.BindPhone> bindPhones) {
        // The contents are replaced in place, so the list object the adapter was built with stays
        // the same.
        phones.clear();
        phones.addAll(bindPhones);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_bind_msg, container, false);
    }

    /**
     * The delete key of a phone row: the adapter asks to confirm, then unbinds through this
     * fragment's presenter.
     */
    public class PhoneActionCallback implements BaseHeaderAdapter.ActionCallback {
        public BindMsgFragment fragment = BindMsgFragment.this;
    }

}
