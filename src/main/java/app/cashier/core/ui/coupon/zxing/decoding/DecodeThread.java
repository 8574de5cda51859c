/*
 * Runs a looper thread whose DecodeHandler receives preview frames. The constructor builds the
 * decode hints, and run creates the handler on the new thread. getHandler blocks on a one-count
 * latch until run has done so, so start must be called first or callers wait forever.
 */
package app.cashier.core.ui.coupon.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames, through its DecodeHandler.
 */
public final class DecodeThread extends Thread {

	public final CaptureActivityHandler captureHandler;
	public final Hashtable<DecodeHintType, Object> hints;
	public Handler handler;
	private final CountDownLatch handlerInitLatch = new CountDownLatch(1);

	public DecodeThread(CaptureActivityHandler captureHandler, Vector<BarcodeFormat> decodeFormats,
			String characterSet, ResultPointCallback resultPointCallback) {
		super("DecodeThread");
		this.captureHandler = captureHandler;
		hints = new Hashtable<>();
		// An empty format list adds no hint, the same as null.
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
	}

	/**
	 * The decode handler, waiting until the thread has created it.
	 */
	public Handler getHandler() {
		try {
			handlerInitLatch.await();
		} catch (InterruptedException e) {
			// continue
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(captureHandler, hints);
		// Counted down only after the handler is assigned, so a caller released from getHandler
		// never sees it unset.
		handlerInitLatch.countDown();
		Looper.loop();
	}
}
