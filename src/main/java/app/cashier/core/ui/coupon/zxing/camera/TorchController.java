package app.cashier.core.ui.coupon.zxing.camera;

import android.hardware.Camera;

import java.util.List;

import app.util.Logger;

/**
 * Turns the flash of the open scanner camera on as a torch, or off.
 */
public final class TorchController {

	private static final String TAG = "TorchController";

	private TorchController() {
	}

	public static void setTorch(boolean on) {
		CameraManager manager = CameraManager.instance;
		// Does nothing unless the scanner's camera is open.
		Camera camera = manager == null ? null : manager.camera;
		if (camera == null) {
			return;
		}
		try {
			Camera.Parameters parameters = camera.getParameters();
			List<String> flashModes = parameters.getSupportedFlashModes();
			String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
			// Cameras without a flash report no modes; nothing to switch then.
			if (flashModes != null && flashModes.contains(mode) && !mode.equals(parameters.getFlashMode())) {
				// Only set when the mode changes, so no redundant setParameters call is made.
				parameters.setFlashMode(mode);
				camera.setParameters(parameters);
			}
		} catch (RuntimeException e) {
			Logger.error(TAG, "setTorch failed: " + e);
		}
	}
}
