package com.bravenex.cashier.uii.Coupon;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bravenex.cashier.R;

import androidx.appcompat.app.AppCompatActivity;

import app.coupon.verify.CloseClickListener;
import app.coupon.verify.ScanRetryListener;

public class ScanCodeErrorActivity extends AppCompatActivity {

    /**
     * These mirror PreVerifyCouponActivity; 161 is the code CaptureActivity sets after a
     * successful read.
     */
    public int cameraRequestCode = 1;
    public int scanResultCode = 161;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_error);
        TextView backButton = findViewById(R.id.tv_left_back);
        backButton.setOnClickListener(new CloseClickListener(this));
        TextView scanButton = findViewById(R.id.tv_scan);
        scanButton.setOnClickListener(new ScanRetryListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == scanResultCode) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            if (scanResult.contains("pinka://")) {
                String afterSplit[] = scanResult.split("//");
                if (afterSplit.length > 1) PreVerifyCouponActivity.requestPreVerify(afterSplit[1], ScanCodeErrorActivity.this);
            }
        }
    }
}
