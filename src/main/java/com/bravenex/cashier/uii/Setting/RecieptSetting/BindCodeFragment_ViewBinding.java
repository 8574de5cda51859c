/*
 * Binds BindCodeFragment's tv_scan button to a camera check. Without the camera permission it
 * shows a toast and asks for the permission; otherwise it starts CaptureActivity for a result,
 * with a description extra. The permission request goes through the fragment's activity with
 * request code 1, so the answer arrives in that activity's onRequestPermissionsResult. In
 * BindCodeHomeAti, that method opens the scanner itself when code 1 is granted.
 */
package com.bravenex.cashier.uii.Setting.RecieptSetting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Coupon.zxing.activity.CaptureActivity;

import common.util.ToastUtils;

public class BindCodeFragment_ViewBinding implements Unbinder {
  public BindCodeFragment target;

  public View scanView;

  public BindCodeFragment_ViewBinding(final BindCodeFragment target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        BindCodeFragment fragment = target;
        // Ask for the camera permission first, otherwise open the scanner
        if (ContextCompat.checkSelfPermission(fragment.activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
          ToastUtils.showToast("请打开此应用的摄像头权限！", Toast.LENGTH_SHORT);
          ActivityCompat.requestPermissions(fragment.activity, new String[]{"android.permission.CAMERA"}, 1);
        } else {
          Intent intent = new Intent(fragment.activity, CaptureActivity.class);
          intent.putExtra("description", "请扫门店收款码");
          fragment.startActivityForResult(intent, fragment.requestCode);
        }
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw; the scan listener is then detached.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    scanView.setOnClickListener(null);
    scanView = null;
  }
}
