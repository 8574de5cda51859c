/*
 * Starts coupon scanning from PreVerifyCouponActivity. On click it checks the camera permission.
 * If the permission is missing, it shows a toast and requests it with request code 1, and that
 * click does not open the scanner. If the permission is granted, it launches CaptureActivity for a
 * result.
 */
package app.coupon.verify;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.bravenex.cashier.uii.Coupon.PreVerifyCouponActivity;
import com.bravenex.cashier.uii.Coupon.zxing.activity.CaptureActivity;

import common.util.ToastUtils;

public class CameraPermissionListener implements View.OnClickListener {
    public final PreVerifyCouponActivity activity;

    public CameraPermissionListener(PreVerifyCouponActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast("请打开此应用的摄像头权限！", 0);
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent intent = new Intent(activity, CaptureActivity.class);
            // The scan result comes back to the activity under its cameraRequestCode.
            activity.startActivityForResult(intent, activity.cameraRequestCode);
        }
    }
}
