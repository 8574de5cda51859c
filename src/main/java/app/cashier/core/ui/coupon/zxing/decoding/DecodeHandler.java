package app.cashier.core.ui.coupon.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bravenex.cashier.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Hashtable;

import app.cashier.core.ui.coupon.zxing.camera.CameraManager;
import app.util.Logger;

/**
 * Decodes preview frames with the QR reader on the decode thread and reports each outcome to the
 * CaptureActivityHandler as decode_succeeded (obj = Result) or decode_failed.
 */
public final class DecodeHandler extends Handler {

	private static final String TAG = "DecodeHandler";

	public final CaptureActivityHandler captureHandler;
	public final Hashtable<DecodeHintType, Object> hints;
	/**
	 * One reader is reused for every frame and reset after each one.
	 */
	private final QRCodeReader reader = new QRCodeReader();

	public DecodeHandler(CaptureActivityHandler captureHandler, Hashtable<DecodeHintType, Object> hints) {
		this.captureHandler = captureHandler;
		this.hints = hints;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == R.id.quit) {
			// Quitting the looper ends DecodeThread.run.
			Looper.myLooper().quit();
		}
	}

	/**
	 * Decodes one preview frame of width by height (camera orientation, luminance plane first).
	 */
	public void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
					CameraManager.instance.buildLuminanceSource(data, width, height)));
			result = reader.decode(bitmap, hints);
		} catch (ReaderException e) {
			// no code in this frame
		} catch (RuntimeException e) {
			// A frame smaller than width by height.
			Logger.error(TAG, "Bad preview frame: " + e);
		} finally {
			// Reset even after a failure, so the next frame starts clean.
			reader.reset();
		}
		// Exactly one reply per frame keeps the request loop going.
		if (result != null) {
			Message.obtain(captureHandler, R.id.decode_succeeded, result).sendToTarget();
		} else {
			Message.obtain(captureHandler, R.id.decode_failed).sendToTarget();
		}
	}
}
