/*
 * Shows a screen with two actions: copying a fixed text to the system clipboard, and saving a
 * bundled QR image into the device album. Saving first checks the write-storage permission. If it
 * is missing, read and write storage are requested with request code 1, and the save resumes in
 * onRequestPermissionsResult when the first result is granted. The helpers are static and take the
 * Activity as a parameter, so another screen's permission flow can drive saveQrCode and
 * handlePermissionResult.
 */
package com.bravenex.cashier.uii.Setting;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;

import common.util.ToastUtils;

import app.util.DeviceUtil;

import f.l.ui.base.BaseActivity;

public class MoreServiceActivity extends BaseActivity {

    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_service;
    }

    @Override
    public void initViews() {
        tvMainTitle.setText("更多服务");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the code saveQrCode uses, continues the save. grantResults[0] is
        // the result for the first permission in the array that saveQrCode requested.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showQrCode(this);
            }
        }
    }

    @OnClick({R.id.tv_copy, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                copyToClipboard("demo-shop-service", this);
                ToastUtils.showToast("复制成功");
                break;
            case R.id.tv_save:
                saveQrCode(this);
                break;
        }
    }

    /**
     * The storage permission request (code 1) of another screen has ended: the save goes ahead
     * once the permission is granted.
     */
    public static void handlePermissionResult(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            showQrCode(activity);
        }
    }

    public static void saveQrCode(Activity activity) {
        String[] PERMISSION = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The check can use the application context, but the request needs the Activity, which
        // shows the prompt and later receives onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(CashierApplication.appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSION, 1);
        } else {
            showQrCode(activity);
        }
    }

    public static void copyToClipboard(String copyString, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The null label leaves the clip without a description, so only the plain text is placed.
        ClipData mClipData = ClipData.newPlainText(null, copyString);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    public static void showQrCode(Activity activity) {
        ImageView imageView = new ImageView(activity);
        // The view is never added to a layout, so nothing measures or positions it. Calling layout
        // by hand gives it a 1000 by 1000 pixel size before it is passed on for capture.
        imageView.layout(0, 0, 1000, 1000);
        imageView.setImageResource(R.drawable.gongzongcode);
        DeviceUtil.captureViewToAlbum(imageView, activity);
    }
}
