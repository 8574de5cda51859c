/*
 * Fragment that inflates the WeChat binding layout and handles two taps through static helpers on
 * MoreServiceActivity, given the hosting activity. One tap copies a fixed account string and shows
 * a toast; the other saves a QR code. The taps are wired by BindWXFragment_ViewBinding.
 */
package com.bravenex.cashier.uii.Setting.RecieptSetting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Setting.MoreServiceActivity;

import common.util.ToastUtils;

import f.l.ui.base.BaseFragment;

public class BindWXFragment extends BaseFragment {


    @Override
    public void initViews() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_bind_weixin, container, false);
    }


    @OnClick({R.id.tv_copy, R.id.tv_savecode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                MoreServiceActivity.copyToClipboard("demo-account", activity);
                // The toast is shown unconditionally once copyToClipboard returns.
                ToastUtils.showToast("复制成功");
                break;
            case R.id.tv_savecode:
                MoreServiceActivity.saveQrCode(activity);
                break;
        }
    }
}
