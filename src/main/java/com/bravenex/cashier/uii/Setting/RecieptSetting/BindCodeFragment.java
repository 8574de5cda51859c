/*
 * First page of BindCodeHomeAti's pager; it only inflates its layout, while its scan button is
 * wired in BindCodeFragment_ViewBinding, which reads requestCode.
 */
package com.bravenex.cashier.uii.Setting.RecieptSetting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravenex.cashier.R;

import f.l.ui.base.BaseFragment;

public class BindCodeFragment extends BaseFragment {

    public int requestCode = 1;

    @Override
    public void initViews() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_bind_code_left, container, false);
    }
}
