package app.cashier.core.ui.coupon.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

import app.util.Logger;

/**
 * Reports the end of an autofocus pass to the handler that asked for it, after a pause, so that
 * the handler's reply starts the next pass.
 */
public final class AutoFocusManager implements Camera.AutoFocusCallback {

	private static final String TAG = "AutoFocusManager";
	private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

	public Handler autoFocusHandler;
	public int autoFocusMessage;

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		Handler handler = autoFocusHandler;
		if (handler != null) {
			// success is passed as the message's obj. The 1500 ms delay spaces the passes out.
			handler.sendMessageDelayed(handler.obtainMessage(autoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS);
			// Cleared so each request gets one reply; a later stray callback is only logged.
			autoFocusHandler = null;
		} else {
			Logger.debug(TAG, "Got auto-focus callback, but no handler for it");
		}
	}
}
