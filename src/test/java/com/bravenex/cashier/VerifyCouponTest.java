/*
 * Drives coupon lookup and verification from the verify-code screen, by typed code or by a
 * simulated scan. scan() builds a camera frame holding a QR code, feeds it to the capture screen
 * and returns its result to the screen that asked. verifyScreen() then picks up the list screen
 * the lookup opens, and verifyRow() verifies single rows against the test server. The tests cover
 * two coupons found by one scan, a code padded with spaces, a second verification refused, and a
 * scanned text without the pinka scheme.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.view.SurfaceView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.cashier.uii.Coupon.PreVerifyCouponActivity;
import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.Coupon.ScanCodeErrorActivity;
import com.bravenex.cashier.uii.Coupon.VerifyCouponActivity;
import com.bravenex.cashier.uii.Coupon.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.cashier.core.ui.coupon.zxing.camera.CameraManager;

/** Job 11: looking up a coupon by a typed or scanned code and verifying it. */
public class VerifyCouponTest extends CashierTestBase {

    /**
     * Opens the scanner the activity asked for, shows its camera a QR code of the text (one
     * preview frame, decoded on the decode thread) and hands the scanner's result back.
     */
    public static void scan(Activity from, String text) throws Exception {
        // The phone is on silent, so the scanner's beep (a sound device) stays off.
        RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The scanner is the activity that the calling screen most recently started; the same
        // intent is used again below to deliver the result.
        Intent intent = shadowOf(from).getNextStartedActivity();
        CaptureActivity capture = (CaptureActivity) startIntent(intent);
        // Calling the surface callback directly stands in for the view getting a surface, and it
        // must come first, because the next line reads CameraManager.instance.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.scanner_view)).getHolder());
        Point size = CameraManager.instance.cameraResolution;
        // A YUV 4:2:0 preview frame holds width×height luminance bytes followed by half as many
        // chroma bytes; for a 640×480 preview that is 460800 bytes.
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        // 0xff makes every pixel white, so only the code's dark modules set below differ from the
        // background.
        Arrays.fill(frame, (byte) 0xff);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
        // Centres the 120-pixel code: with 640×480 it starts at column 260 and row 180. The
        // preview must be at least 120 pixels each way, or the offsets go negative.
        int left = (size.x - 120) / 2;
        int top = (size.y - 120) / 2;
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                if (qr.get(x, y)) {
                    // Writes only into the luminance plane, at row (top + y) of width size.x,
                    // which is all a QR decoder reads.
                    frame[(top + y) * size.x + left + x] = 0;
                }
            }
        }
        // Delivers the frame through the shadow camera's preview callback, as one frame from the
        // hardware would arrive.
        shadowOf(CameraManager.instance.camera).invokePreviewCallback(frame);
        // Decoding runs on another thread, so this waits until the capture screen finishes itself
        // with its result.
        waitFor(capture::isFinishing);
        // Robolectric does not route activity results by itself, so the capture screen's result
        // code and intent are handed back here by hand.
        shadowOf(from).receiveResult(intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /**
     * The lookup is a server call, so the list screen starts later; the wait keeps next() from
     * reading an empty queue.
     */
    public static VerifyCouponActivity verifyScreen(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return (VerifyCouponActivity) next(from);
    }

    /** Opens the verify screen from the home page as boss01 and taps its scan button. */
    public PreVerifyCouponActivity openScanner() {
        loginAs("boss01");
        // Granted in advance so the scan button opens the scanner instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_verify_code);
        PreVerifyCouponActivity pre = (PreVerifyCouponActivity) next(main);
        click(pre, R.id.btn_scan);
        return pre;
    }

    /** Taps the row's verify button and waits for the row to show it verified. */
    public static void verifyRow(RecyclerView list, int position) {
        // getChildAt counts visible child views, which match adapter positions only while the list
        // is unscrolled.
        View row = list.getChildAt(position);
        row.findViewById(R.id.btn_verify).performClick();
        waitFor(() -> row.findViewById(R.id.verify_success).getVisibility() == View.VISIBLE);
        // Once a row is verified its button must be gone, so the same coupon cannot be submitted
        // twice from it.
        assertEquals(View.GONE, row.findViewById(R.id.btn_verify).getVisibility());
    }

    @Test
    public void scannedCodeListsTheCustomersCouponsAndEachIsVerified() throws Exception {
        PreVerifyCouponActivity pre = openScanner();
        // The pinka scheme is what the app accepts as a customer code; compare the error case
        // below.
        scan(pre, "pinka://PK1001000001");

        RecyclerView list = verifyScreen(pre).couponListView;
        assertEquals(2, list.getChildCount());
        assertTrue(allText(list).contains("PK1001000002") && allText(list).contains("王小姐"));
        verifyRow(list, 0);
        // Scrolling reuses the verified row for the other coupon, which can still be verified,
        // and then for the verified one again.
        View first = list.getChildAt(0);
        assertEquals(View.VISIBLE, AccountTest.rebind(list, first, 1).findViewById(R.id.btn_verify).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.verify_success).getVisibility());
        assertEquals(View.VISIBLE, AccountTest.rebind(list, first, 0).findViewById(R.id.verify_success).getVisibility());
        verifyRow(list, 1);
        // Status 1 on the server for both coupons shows that each row's tap reached it, not only
        // that the UI changed.
        assertEquals(1, server.packageCoupon("PK1001000001").status);
        assertEquals(1, server.packageCoupon("PK1001000002").status);
        // 1001 is boss01's shop, the one the verification is recorded against.
        assertEquals(1001, server.packageCoupon("PK1001000002").verifiedShopId);
    }

    @Test
    public void typedCodeIsLookedUpAndOnceVerifiedIsRefused() {
        loginAs("boss01");
        PreVerifyCouponActivity pre = start(PreVerifyCouponActivity.class);
        // The code is padded with spaces, yet a list of one coupon must come back.
        type(pre, R.id.et_input_coupon_number, " PK1001000003 ");
        click(pre, R.id.btn_confirm);
        RecyclerView list = verifyScreen(pre).couponListView;
        assertEquals(1, list.getChildCount());
        verifyRow(list, 0);

        // The same code a second time must be refused with a toast and must open no list screen.
        type(pre, R.id.et_input_coupon_number, "PK1001000003");
        click(pre, R.id.btn_confirm);
        settle();
        assertEquals("该券已核销", latestToast());
        assertNull(shadowOf(pre).getNextStartedActivity());
    }

    @Test
    public void scanWithoutPinkaShowsTheErrorScreenWhoseRetryScansAgain() throws Exception {
        PreVerifyCouponActivity pre = openScanner();
        // Without the pinka scheme the scan goes to the error screen, and the assertion below
        // checks that no lookup request is sent.
        scan(pre, "https://example.com/PK1001000001");
        ScanCodeErrorActivity error = (ScanCodeErrorActivity) next(pre);
        assertTrue(server.requests("preVerifyCouponListBySerial").isEmpty());

        click(error, R.id.tv_scan);
        scan(error, "pinka://PK1001000003");
        // The error screen's retry must start a fresh scan, and that scan must lead to the list
        // screen as usual.
        assertEquals("PK1001000003", text(verifyScreen(error).couponListView, R.id.tv_coupon_serial));
    }
}
