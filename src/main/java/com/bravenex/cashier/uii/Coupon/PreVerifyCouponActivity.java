package com.bravenex.cashier.uii.Coupon;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.data.model.Coupon;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.bean.CouponItem;
import com.bravenex.cashier.http.response.preVerifyCouponResponse;
import com.bravenex.cashier.uii.Coupon.zxing.activity.CaptureActivity;
import com.bravenex.cashier.uii.HomeOrderList.MainActivity;

import androidx.appcompat.app.AppCompatActivity;
import common.util.ToastUtils;

import app.cashier.core.AppPreferences;
import app.coupon.verify.BackClickListener;
import app.coupon.verify.CameraPermissionListener;
import app.coupon.verify.CouponListHolder;
import app.coupon.verify.SubmitClickListener;
import app.util.Logger;

import java.util.ArrayList;
import java.util.LinkedList;

public class PreVerifyCouponActivity extends AppCompatActivity {

    public static String logTag = "VerifyCoupon";

    public EditText couponNumberInput;
    public Button confirmButton;
    public Button scanButton;

    /**
     * Request code used when starting CaptureActivity; the permission callback below matches the
     * separate literal 1.
     */
    public int cameraRequestCode = 1;
    /**
     * Must equal the result code CaptureActivity passes to setResult when it has read a code; any
     * other result, such as a cancelled scan, is ignored.
     */
    public int scanResultCode = 161;

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities above
     * it are finished rather than another copy being stacked on top.
     */
    public static void startMainActivity(PreVerifyCouponActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    //预验券：查询券码下待核销的券并打开核销页
    public static void requestPreVerify(String couponId, Context context) {
        // The lookup sends the stored shop id along with the coupon serial.
        int branch = AppPreferences.getInstance(CashierApplication.appContext).getShopId();

        // GET request whose URL is built from the coupon serial and the stored shop id, with no
        // request body.
        CashierVolleyRequest request = new CashierVolleyRequest<preVerifyCouponResponse>(Request.Method.GET, UriUtils.getPreVerifyCouponUrl(couponId, branch), null) {

            @Override
            public boolean onResponse(preVerifyCouponResponse response) {

                boolean isAllSuccess = false;

                if (response.getCode() != 0) {
                    if (response.getMessage() != null) {
                        ToastUtils.showToast(response.getMessage());
                    }
                } else {
                    isAllSuccess = true;
                    Logger.debug(logTag, "获取券码下同样的券id的待核销的券");

                    // Each CouponItem is copied field by field into a Coupon. An empty entry list
                    // still opens VerifyCouponActivity, just with no rows.
                    ArrayList<CouponItem> couponList = response.getEntry();
                    LinkedList<Coupon> coupons = new LinkedList<>();
                    for (CouponItem coupon : couponList) {
                        Logger.debug(logTag, "couponSerial =  " + coupon.getCouponSerial());
                        Coupon newCoupon = new Coupon();
                        newCoupon.setAvailDateStr(coupon.getAvailDateStr());
                        newCoupon.setCouponName(coupon.getCouponName());
                        newCoupon.setCouponSerial(coupon.getCouponSerial());
                        newCoupon.setCustomerName(coupon.getCustomerName());
                        newCoupon.setPrice(coupon.getPrice());
                        coupons.add(newCoupon);
                    }

                    Intent intent = new Intent(context, VerifyCouponActivity.class);
                    // The whole list travels as one Serializable extra under "couponList", the key
                    // VerifyCouponActivity reads back.
                    intent.putExtra("couponList", new CouponListHolder(coupons));
                    context.startActivity(intent);
                }
                return isAllSuccess;
            }
        };
        // With caching off, each lookup goes to the server instead of reusing an earlier response
        // for the same URL.
        request.setShouldCache(false);
        request.send();
    }

    @Override

    //导入布局，设置点击事件
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_verify_coupon);
        TextView backButton = findViewById(R.id.tv_left_back);
        backButton.setOnClickListener(new BackClickListener(this));
        couponNumberInput = findViewById(R.id.et_input_coupon_number);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new SubmitClickListener(this));
        scanButton = findViewById(R.id.btn_scan);
        // The camera itself is opened from onRequestPermissionsResult when request code 1 is
        // granted.
        scanButton.setOnClickListener(new CameraPermissionListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 161 is treated as a scan; requestCode is not checked.
        if (resultCode == scanResultCode) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            if (scanResult.contains("pinka://")) {
                String afterSplit[] = scanResult.split("//");
                if (afterSplit.length > 1) requestPreVerify(afterSplit[1], PreVerifyCouponActivity.this);
            } else {
                startActivity(new Intent(PreVerifyCouponActivity.this, ScanCodeErrorActivity.class));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the typed number whenever the screen leaves the foreground, so coming back from
        // the scanner or the verify list shows an empty field.
        couponNumberInput.setText("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // The scanner starts only if the first permission was granted. An empty result
                // array, which the platform delivers when the request is interrupted, counts as
                // denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(this, CaptureActivity.class), cameraRequestCode);
                } else {
                    ToastUtils.showToast("你拒绝了权限申请，将无法打开相机扫码", Toast.LENGTH_SHORT);
                }
            default:
                break;
        }
    }
}
