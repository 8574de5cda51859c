package app.cashier.core.ui.coupon.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

import app.util.Logger;

/**
 * Owns the back camera for the scanner: opens it, shows the preview, hands out preview frames and
 * autofocus results through the two callback managers, and places the framing rect on screen.
 */
public final class CameraManager {

	private static final String TAG = "CameraManager";

	/**
	 * One instance, built by CaptureActivity from the Application context.
	 */
	public static CameraManager instance;

	public final Context context;
	public Camera camera;
	public boolean previewing;
	/**
	 * One-shot callbacks deliver a single frame per request (API 4+, so always on).
	 */
	public final boolean useOneShotPreviewCallback;
	public final PreviewCallbackManager previewCallback;
	public final AutoFocusManager autoFocusCallback;
	/**
	 * Screen size in pixels, and the preview size chosen for it (camera sensor orientation, width
	 * the longer side). Both are set by openDriver.
	 */
	public Point screenResolution;
	public Point cameraResolution;
	public Rect framingRect;

	public CameraManager(Context context) {
		this.context = context;
		// Always one-shot, so each request yields one frame.
		useOneShotPreviewCallback = true;
		previewCallback = new PreviewCallbackManager(this);
		autoFocusCallback = new AutoFocusManager();
	}

	/**
	 * Opens the camera if needed and shows its preview on the holder's surface. Parameters are set on
	 * every open since onPause releases the camera.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			// Camera.open() gives the first back-facing camera, or null when there is none.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("No back camera");
			}
			// The preview surface and parameters are set here; the preview itself starts only in
			// startPreview.
			camera.setPreviewDisplay(holder);
			configure();
		}
	}

	private void configure() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
		// Cleared so getFramingRect recomputes it for the current screen size.
		framingRect = null;

		Camera.Parameters parameters = camera.getParameters();
		// findPreviewSize reads screenResolution, which must be set just above.
		cameraResolution = findPreviewSize(parameters);
		parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		}
		try {
			// If this throws, the camera keeps its previous parameters and the failure is only
			// logged.
			camera.setParameters(parameters);
		} catch (RuntimeException e) {
			Logger.error(TAG, "setParameters failed: " + e);
		}
		// Back cameras are mounted landscape; turn the picture upright on a portrait screen.
		if (isPortrait()) {
			camera.setDisplayOrientation(90);
		}
	}

	/**
	 * The supported preview size nearest to the screen, both taken in landscape.
	 */
	private Point findPreviewSize(Camera.Parameters parameters) {
		// Example: a 1080x1920 screen gives long 1920, short 1080. A 1920x1080 size then scores 0,
		// and 1280x720 scores 640 + 360 = 1000. On a tie the first size listed wins. With no list
		// the camera's current size is used.
		int screenLong = Math.max(screenResolution.x, screenResolution.y);
		int screenShort = Math.min(screenResolution.x, screenResolution.y);
		Camera.Size current = parameters.getPreviewSize();
		Point best = new Point(current.width, current.height);
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			int bestDiff = Integer.MAX_VALUE;
			for (Camera.Size size : sizes) {
				int diff = Math.abs(size.width - screenLong) + Math.abs(size.height - screenShort);
				if (diff < bestDiff) {
					bestDiff = diff;
					best = new Point(size.width, size.height);
				}
			}
		}
		return best;
	}

	public boolean isPortrait() {
		// A square screen counts as landscape, and so does an unopened camera.
		return screenResolution != null && screenResolution.x < screenResolution.y;
	}

	public void startPreview() {
		// Calling again while previewing does nothing.
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	/**
	 * Asks for one preview frame; it arrives at the handler as message (what, width, height, data).
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		// Requests made before the preview starts are dropped, so no frame is delivered.
		if (camera != null && previewing) {
			previewCallback.previewHandler = handler;
			previewCallback.previewMessage = message;
			if (useOneShotPreviewCallback) {
				camera.setOneShotPreviewCallback(previewCallback);
			} else {
				camera.setPreviewCallback(previewCallback);
			}
		}
	}

	/**
	 * Starts one autofocus pass; the handler gets message (what, success) when it ends.
	 */
	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			autoFocusCallback.autoFocusHandler = handler;
			autoFocusCallback.autoFocusMessage = message;
			try {
				camera.autoFocus(autoFocusCallback);
			} catch (RuntimeException e) {
				// Fixed-focus cameras refuse autoFocus.
				Logger.error(TAG, "autoFocus failed: " + e);
			}
		}
	}

	/**
	 * The square the user aims the code into, centered on the screen, in screen pixels. Null until the
	 * camera has been opened.
	 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			if (camera == null || screenResolution == null) {
				return null;
			}
			// Example: a 1080x1920 screen gives side 810, left 135 and top 555, so the rect is
			// (135, 555, 945, 1365).
			int side = Math.min(screenResolution.x, screenResolution.y) * 3 / 4;
			int left = (screenResolution.x - side) / 2;
			int top = (screenResolution.y - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/**
	 * Builds the luminance source for a preview frame of the camera's orientation (width by height,
	 * YUV with the luminance plane first), cut to the framing rect. On a portrait screen the frame is
	 * first turned 90 degrees clockwise, as the preview is shown.
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		if (isPortrait()) {
			// Only the luminance plane is copied and turned; the chroma bytes after it are
			// dropped. Source pixel (x, y) lands in row x, column height - 1 - y. For a 4x3 frame,
			// pixel (0, 0) goes to index 2, the top-right corner.
			byte[] rotated = new byte[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					rotated[x * height + height - 1 - y] = data[y * width + x];
				}
			}
			data = rotated;
			int tmp = width;
			width = height;
			height = tmp;
		}
		// After the swap, the frame has the screen's orientation, so the screen rect can be scaled
		// onto it.
		Rect rect = getFramingRectInPreview(width, height);
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
				rect.width(), rect.height(), false);
	}

	/**
	 * The framing rect scaled from screen pixels to a frame of the given size; the whole frame when
	 * there is no framing rect.
	 */
	private Rect getFramingRectInPreview(int width, int height) {
		Rect frame = getFramingRect();
		if (frame == null) {
			return new Rect(0, 0, width, height);
		}
		// Multiplied before dividing to keep precision. Example: the rect above on a 720x1280
		// frame of a 1080x1920 screen gives (90, 370, 630, 910).
		Rect rect = new Rect(
				frame.left * width / screenResolution.x,
				frame.top * height / screenResolution.y,
				frame.right * width / screenResolution.x,
				frame.bottom * height / screenResolution.y);
		// intersect clips the rect to the frame; with no overlap the whole frame is decoded.
		if (!rect.intersect(0, 0, width, height)) {
			return new Rect(0, 0, width, height);
		}
		return rect;
	}
}
