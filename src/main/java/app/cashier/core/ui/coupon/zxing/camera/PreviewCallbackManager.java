package app.cashier.core.ui.coupon.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

import app.util.Logger;

/**
 * Passes one preview frame to the handler that asked for it, as message (previewMessage, width,
 * height, data).
 */
public final class PreviewCallbackManager implements Camera.PreviewCallback {

	private static final String TAG = "PreviewCallbackManager";

	public final CameraManager cameraManager;
	public Handler previewHandler;
	public int previewMessage;

	public PreviewCallbackManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (!cameraManager.useOneShotPreviewCallback) {
			// With a repeating callback, the first frame unregisters it, so a request still yields
			// one frame.
			camera.setPreviewCallback(null);
		}
		Handler handler = previewHandler;
		// The frame's size is taken from the chosen preview size, not from the data, so the two
		// must match.
		Point resolution = cameraManager.cameraResolution;
		if (handler != null && resolution != null) {
			handler.obtainMessage(previewMessage, resolution.x, resolution.y, data).sendToTarget();
			// One frame per request.
			previewHandler = null;
		} else {
			Logger.debug(TAG, "Got preview frame, but no handler for it");
		}
	}
}
