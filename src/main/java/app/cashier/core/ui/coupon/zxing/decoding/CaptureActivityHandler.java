package app.cashier.core.ui.coupon.zxing.decoding;

import android.os.Handler;
import android.os.Message;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Coupon.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

import app.cashier.core.ui.coupon.zxing.camera.CameraManager;
import app.scan.view.ViewfinderCallback;

/**
 * Runs the scan on the UI thread: starts the decode thread and the preview, asks for frames until
 * one decodes, and hands the result to the activity.
 */
public final class CaptureActivityHandler extends Handler {

	public enum State {
		PREVIEW,
		SUCCESS,
		DONE
	}

	public final CaptureActivity activity;
	public final DecodeThread decodeThread;
	public State state;

	public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		// The decode thread is started before the first frame request, since getHandler blocks
		// until the thread has made its handler.
		decodeThread = new DecodeThread(this, decodeFormats, characterSet,
				new ViewfinderCallback(activity.viewfinderView));
		decodeThread.start();
		// SUCCESS makes restartPreviewAndDecode's guard pass, which starts the first round.
		state = State.SUCCESS;
		// Must come before the first request; frame and focus requests are dropped while not
		// previewing.
		CameraManager.instance.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.auto_focus) {
			// Keep focusing while scanning; a pass ends in a delayed auto_focus message.
			if (state == State.PREVIEW) {
				CameraManager.instance.requestAutoFocus(this, R.id.auto_focus);
			}
		} else if (message.what == R.id.restart_preview) {
			restartPreviewAndDecode();
		} else if (message.what == R.id.decode_succeeded) {
			// Leaving PREVIEW stops the frame and focus loops; restart_preview starts them again.
			state = State.SUCCESS;
			activity.handleDecodeResult((Result) message.obj);
		} else if (message.what == R.id.decode_failed) {
			// No code in this frame: decode the next one.
			if (state == State.PREVIEW) {
				CameraManager.instance.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			}
		} else if (message.what == R.id.quit) {
			// DONE keeps late decode_failed and auto_focus messages from asking for more.
			state = State.DONE;
			// Ends the decode thread's looper and so the thread.
			Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
		}
	}

	/**
	 * Sends the next preview frame to the decode thread and starts autofocus.
	 */
	public void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.instance.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			CameraManager.instance.requestAutoFocus(this, R.id.auto_focus);
		}
	}
}
