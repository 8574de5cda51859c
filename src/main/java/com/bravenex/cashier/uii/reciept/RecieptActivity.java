package com.bravenex.cashier.uii.reciept;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.android.volley.Request;
import com.bravenex.cashier.R;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.request.RecieptRequest;
import com.bravenex.cashier.http.response.RecieptResponse;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.math.BigDecimal;

import app.cashier.core.AppPreferences;
import common.util.ToastUtils;
import f.l.ui.base.BaseActivity;

/**
 * Collects a payment: the keypad enters the amount (and, with 不参与返现 on, the part that gets no
 * cash-back); confirm asks the server for a payment code and shows it as a QR code.
 */
public class RecieptActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    public TextView tvMainTitle;
    public EditText etRecieptTotalCount;
    public TextView tvRecieptNoFanxian;
    public EditText etRecieptNofanxianCount;
    public LinearLayout layoutNofaxian;
    public View recieptDivider2;
    public Switch swNofanxian;
    public Button btConfirm;
    public ImageView ivPayCode;
    public TextView tvPayCodeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reciept;
    }

    @Override
    public void initViews() {
        tvMainTitle.setText("收款");
        ivPayCode = findViewById(R.id.iv_pay_code);
        tvPayCodeId = findViewById(R.id.tv_pay_code_id);
        swNofanxian.setOnCheckedChangeListener(this);
        // The keypad is the only input: the fields show the amounts without a soft keyboard.
        etRecieptTotalCount.setShowSoftInputOnFocus(false);
        etRecieptNofanxianCount.setShowSoftInputOnFocus(false);
        etRecieptTotalCount.requestFocus();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        layoutNofaxian.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            etRecieptNofanxianCount.requestFocus();
        } else {
            // Clearing the field means a hidden no-cash-back amount is not sent with the next
            // code.
            etRecieptNofanxianCount.setText("");
            etRecieptTotalCount.requestFocus();
        }
    }

    public void onViewClicked(View view) {
        // Keys go to the no-cash-back field only while it is switched on and focused; otherwise
        // they go to the total.
        EditText field = swNofanxian.isChecked() && etRecieptNofanxianCount.hasFocus()
                ? etRecieptNofanxianCount : etRecieptTotalCount;
        switch (view.getId()) {
            case R.id.tv_ok:
                requestPaymentCode();
                break;
            case R.id.iv_delete:
                String text = field.getText().toString();
                if (!text.isEmpty()) {
                    // One character is removed per tap. For example, "0." becomes "0", and an
                    // empty field stays empty.
                    field.setText(text.substring(0, text.length() - 1));
                }
                break;
            default:
                field.setText(appendKey(field.getText().toString(), ((TextView) view).getText().toString()));
                break;
        }
        // The cursor is kept at the end after every key.
        field.setSelection(field.getText().length());
    }

    /**
     * An amount in yuan: digits, at most one decimal point and two decimals, no leading zeros.
     */
    public static String appendKey(String amount, String key) {
        if (".".equals(key)) {
            if (amount.contains(".")) {
                return amount;
            }
            // For example, "" plus "." gives "0.", and "1.2" plus "." stays "1.2".
            return amount.isEmpty() ? "0." : amount + ".";
        }
        // Two decimals are already present. For "1.23", 4 - 1 = 3 > 2, so the digit is dropped;
        // "1.2" gives 3 - 1 = 2 and still takes one.
        if (amount.contains(".") && amount.length() - amount.indexOf('.') > 2) {
            return amount;
        }
        // A lone 0 is replaced, so "0" then "7" gives "7", not "07", and "0" then "0" stays "0".
        return "0".equals(amount) ? key : amount + key;
    }

    public static BigDecimal parseAmount(String amount) {
        // An empty field or a bare point counts as 0; new BigDecimal would reject both.
        return amount.isEmpty() || ".".equals(amount) ? BigDecimal.ZERO : new BigDecimal(amount);
    }

    public void requestPaymentCode() {
        BigDecimal total = parseAmount(etRecieptTotalCount.getText().toString());
        BigDecimal notFavor = parseAmount(etRecieptNofanxianCount.getText().toString());
        // Only the total is checked; the no-cash-back part may be 0.
        if (total.signum() <= 0) {
            ToastUtils.showToast("请输入收款金额");
            return;
        }
        RecieptRequest request = new RecieptRequest();
        request.setLoginName(AppPreferences.instance.getLoginName());
        request.setShopId(String.valueOf(AppPreferences.instance.getShopId()));
        // Both amounts are sent as plain decimal strings, never in exponent form.
        request.setOrderFee(total.toPlainString());
        request.setNotFavorFee(notFavor.toPlainString());
        CashierVolleyRequest<RecieptResponse> volleyRequest = new CashierVolleyRequest<RecieptResponse>(Request.Method.POST,
                UriUtils.getBaseUrl() + UriUtils.askCodeURL, request, this, true, null) {
            @Override
            public boolean onResponse(RecieptResponse response) {
                if (response.getCode() != 0) {
                    ToastUtils.showToast(response.getMessage());
                    // The server's message is shown here, and the reply counts as handled.
                    return true;
                }
                showPaymentCode(response.getEntry());
                return true;
            }
        };
        volleyRequest.setShouldCache(false);
        volleyRequest.send();
    }

    public void showPaymentCode(RecieptResponse.RecieptCodeBean code) {
        try {
            int size = 400;
            // The code is 400 by 400 pixels. Each matrix cell becomes one black or white pixel, so
            // RGB_565 without alpha is enough.
            BitMatrix matrix = new QRCodeWriter().encode(code.getPaymentCodeUrl(), BarcodeFormat.QR_CODE, size, size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ivPayCode.setImageBitmap(bitmap);
            ivPayCode.setVisibility(View.VISIBLE);
            tvPayCodeId.setText("收款码编号：" + code.getPaymentCodeId());
            tvPayCodeId.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            ToastUtils.showToast("收款码生成失败");
        }
    }
}
