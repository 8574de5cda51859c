/*
 * Drives the receipt screen through its keypad and checks the payment code the server records. One
 * test types an amount, flips the swNofanxian switch, types a second amount and confirms. It then
 * looks up the code by the id shown on screen and decodes the QR image to match that code's URL.
 * The other test checks how the keypad edits the amount, and that an empty or zero amount gets a
 * toast and never reaches generatePaymentCode.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.reciept.RecieptActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import app.cashier.core.ui.coupon.zxing.decoding.BitmapLuminanceSource;
import server.Model;

/** Job 9: collecting a payment with the keypad and a payment code. */
public class RecieptTest extends CashierTestBase {

    /** Taps keys one by one (the keypad ignores a second tap until the looper has run). */
    public static void keys(Activity activity, int... ids) {
        for (int id : ids) {
            click(activity, id);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void keypadAmountGetsAPaymentCodeShownAsQrCode() throws Exception {
        loginAs("boss01");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_to_reciept);
        RecieptActivity reciept = (RecieptActivity) next(main);
        // Keys 1, 2, point, 5 make 12.5, which the server must store as 12.50. The 2 typed after
        // the switch is expected as the 2.00 not-favor fee.
        keys(reciept, R.id.tv_k1, R.id.tv_k2, R.id.tv_kdian, R.id.tv_k5);
        reciept.swNofanxian.performClick();
        keys(reciept, R.id.tv_k2, R.id.tv_ok);
        waitFor(() -> reciept.tvPayCodeId.getVisibility() == View.VISIBLE);

        // Dropping every non-digit keeps only the id's digits, so any words or punctuation in the
        // label don't matter.
        int id = Integer.parseInt(reciept.tvPayCodeId.getText().toString().replaceAll("\\D", ""));
        Model.PaymentCode code = server.paymentCode(id);
        assertEquals("12.50", code.orderFee);
        assertEquals("2.00", code.notFavorFee);
        assertEquals(1001, code.shopId);
        assertEquals("boss01", code.loginName);
        BitmapLuminanceSource shown = new BitmapLuminanceSource(((BitmapDrawable) reciept.ivPayCode.getDrawable()).getBitmap());
        // ZXing reads the QR back from the ImageView's bitmap, and it must carry exactly the
        // server's URL for this code.
        assertEquals(code.paymentCodeUrl, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(shown))).getText());
    }

    @Test
    public void keypadTakesOnePointAndTwoDecimalsAndAnEmptyOrZeroAmountIsRefused() {
        loginAs("boss01");
        RecieptActivity reciept = start(RecieptActivity.class);
        keys(reciept, R.id.tv_ok);
        assertEquals("请输入收款金额", latestToast());

        // The expected 0.50 means the second leading zero and the second point are ignored, and
        // the 7 after two decimals is dropped.
        keys(reciept, R.id.tv_k0, R.id.tv_k0, R.id.tv_kdian, R.id.tv_kdian, R.id.tv_k5, R.id.tv_k0, R.id.tv_k7);
        assertEquals("0.50", reciept.etRecieptTotalCount.getText().toString());
        keys(reciept, R.id.iv_delete, R.id.iv_delete, R.id.tv_k3);
        assertEquals("0.3", reciept.etRecieptTotalCount.getText().toString());
        // Deleting two characters from 0.3 leaves 0 rather than an empty field, and 0 is refused
        // just like no amount.
        keys(reciept, R.id.iv_delete, R.id.iv_delete, R.id.tv_ok);
        assertEquals("0", reciept.etRecieptTotalCount.getText().toString());
        assertEquals("请输入收款金额", latestToast());
        settle();
        assertTrue(server.requests("generatePaymentCode").isEmpty());
    }
}
