/*
 * Left tab of the device-binding screen, which only inflates the scan layout. Its scan-button
 * behavior lives in the view binding, which launches the scanner with requestCode.
 */
package com.bravenex.cashier.uii.Setting.BindDevice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bravenex.cashier.R;

import f.l.ui.base.BaseFragment;

public class BindDeviceFragment extends BaseFragment {

  @BindView(R.id.tv_scan)
  public TextView tvScan;
  /**
   * Request code passed when the view binding starts the scanner from this fragment.
   */
  public int requestCode=1;
  @Override
  public View createView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.fragment_bind_device_left, container, false);
  }

  @Override
  public void initViews() {

  }


}
