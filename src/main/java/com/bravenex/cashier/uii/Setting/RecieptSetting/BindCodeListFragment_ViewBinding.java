/*
 * Attaches BindCodeListFragment's RecyclerView and SmartRefreshLayout fields to their layout ids,
 * throwing if either is missing or has another class. unbind nulls both fields, and a second call
 * throws because target is cleared first.
 */
package com.bravenex.cashier.uii.Setting.RecieptSetting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravenex.cashier.R;

public class BindCodeListFragment_ViewBinding implements Unbinder {
  public BindCodeListFragment target;

  public BindCodeListFragment_ViewBinding(BindCodeListFragment target, View source) {
    this.target = target;

    target.listCodeTime = Utils.findRequiredViewAsType(source, R.id.list_codeTime, "field 'listCodeTime'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BindCodeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listCodeTime = null;
    target.smartrefresh = null;
  }
}
