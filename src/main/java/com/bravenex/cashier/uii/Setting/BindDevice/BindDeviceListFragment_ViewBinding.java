/*
 * Looks up the device list and refresh layout of BindDeviceListFragment and stores them on the
 * fragment. unbind nulls both fields and throws if called twice.
 */
package com.bravenex.cashier.uii.Setting.BindDevice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravenex.cashier.R;

public class BindDeviceListFragment_ViewBinding implements Unbinder {
  public BindDeviceListFragment target;

  public BindDeviceListFragment_ViewBinding(BindDeviceListFragment target, View source) {
    this.target = target;

    target.listCodeTime = Utils.findRequiredViewAsType(source, R.id.list_codeTime, "field 'listCodeTime'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BindDeviceListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first is what makes a second call throw.
    this.target = null;

    target.listCodeTime = null;
    target.smartrefresh = null;
  }
}
