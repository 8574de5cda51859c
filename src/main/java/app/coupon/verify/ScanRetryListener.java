/*
 * Retries a scan from the error screen by launching CaptureActivity again for a result; unlike
 * CameraPermissionListener, it does not check the camera permission first.
 */
package app.coupon.verify;

import android.content.Intent;
import android.view.View;

import com.bravenex.cashier.uii.Coupon.ScanCodeErrorActivity;
import com.bravenex.cashier.uii.Coupon.zxing.activity.CaptureActivity;

public class ScanRetryListener implements View.OnClickListener {
    public final ScanCodeErrorActivity activity;

    public ScanRetryListener(ScanCodeErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        // The result returns to this error activity under its own cameraRequestCode.
        activity.startActivityForResult(intent, activity.cameraRequestCode);
    }
}
