/*
 * Binds the scan text view of BindDeviceFragment so that a tap either asks for camera permission
 * or opens the QR scanner. The permission request goes through the hosting activity with code 1.
 * That activity's onRequestPermissionsResult then opens the scanner itself. When permission is
 * already held, the fragment starts the scanner for a result.
 */
package com.bravenex.cashier.uii.Setting.BindDevice;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Coupon.zxing.activity.CaptureActivity;

import common.util.ToastUtils;

public class BindDeviceFragment_ViewBinding implements Unbinder {
  public BindDeviceFragment target;

  public View scanView;

  public BindDeviceFragment_ViewBinding(final BindDeviceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        int permissionCheck = ContextCompat.checkSelfPermission(target.activity,
                Manifest.permission.CAMERA);
        // Without permission nothing is scanned on this tap, and the activity handles the user's
        // answer.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
          ToastUtils.showToast("请打开此应用的摄像头权限！", 0);
          // Passing the activity routes the answer to
          // BindDeviceHomeAti.onRequestPermissionsResult, where code 1 is matched.
          ActivityCompat.requestPermissions(target.activity,
                  new String[]{Manifest.permission.CAMERA}, 1);
        } else {
          Intent in = new Intent(target.activity, CaptureActivity.class);
          in.putExtra("description", "请扫设备码");
          // Started from the fragment with the fragment's requestCode of 1.
          target.startActivityForResult(in, target.requestCode);
        }

      }
    });
    // the layout must contain this view, the fragment keeps no reference to it
    Utils.findRequiredViewAsType(source, R.id.tv_bangding, "field 'tvBangding'", TextView.class);

  }

  @Override
  public void unbind() {
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind throw.
    this.target = null;

    scanView.setOnClickListener(null);
    scanView = null;
  }
}
