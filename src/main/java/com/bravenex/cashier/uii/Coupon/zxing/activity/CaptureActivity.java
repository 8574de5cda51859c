/*
 * Runs a QR scanner over the camera preview and returns the decoded text to its caller as result
 * code 161 with the extra "qr_scan_result". The camera opens from onResume or surfaceCreated once
 * the preview surface exists, and initCamera then builds a CaptureActivityHandler that drives
 * decoding. onPause has to undo this in order: stop the preview and detach its callbacks, quit and
 * join the decode thread, drop pending results, then release the camera held by the shared
 * CameraManager.instance. An image picked under request code 100 is instead decoded from its file
 * on a background thread.
 */
package com.bravenex.cashier.uii.Coupon.zxing.activity;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Coupon.zxing.view.ViewfinderView;

import androidx.appcompat.app.AppCompatActivity;
import common.util.ToastUtils;

import app.cashier.core.ui.coupon.zxing.camera.AutoFocusManager;
import app.cashier.core.ui.coupon.zxing.camera.CameraManager;
import app.cashier.core.ui.coupon.zxing.camera.PreviewCallbackManager;
import app.cashier.core.ui.coupon.zxing.camera.TorchController;
import app.cashier.core.ui.coupon.zxing.decoding.BitmapLuminanceSource;
import app.cashier.core.ui.coupon.zxing.decoding.CaptureActivityHandler;
import app.cashier.core.ui.coupon.zxing.decoding.InactivityTimer;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.ScheduledFuture;

public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

	/**
	 * Non-null only between a successful initCamera and onPause. onPause treats null as nothing to
	 * stop.
	 */
	public CaptureActivityHandler captureHandler;
	/**
	 * True while the preview surface exists, so onResume can open the camera directly instead of
	 * waiting for surfaceCreated.
	 */
	public boolean hasSurface;
	public Vector<BarcodeFormat> decodeFormats;
	public String characterSet;
	public InactivityTimer inactivityTimer;
	public MediaPlayer mediaPlayer;
	public boolean playBeep;
	/**
	 * Fraction of full stream volume used for the beep, applied to both channels.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	public boolean vibrate;
	public ViewfinderView viewfinderView;
	public ProgressDialog progressDialog;
	public Bitmap scanBitmap;

	/**
	 * Path of the picked image, set in onActivityResult before the decode thread reads it.
	 */
	public String scannedImagePath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanner);

		// 初始化zxing相机设置
		Application application = getApplication();
		// Because CameraManager is kept in a static field, one instance is created per process and
		// reused by later launches.
		if (CameraManager.instance == null) {
			CameraManager.instance = new CameraManager(application);
		}
		viewfinderView = findViewById(R.id.viewfinder_content);
		// Optional hint text from the caller; a missing extra leaves the hint null.
		String desc = getIntent().getStringExtra("description");
		viewfinderView.hintText = desc;

		TextView backButton = findViewById(R.id.tv_left_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CaptureActivity.this.finish();
			}
		});
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 100 marks an image picked from storage. Its file path is read from the
		// "_data" column of the returned content URI.
		if (resultCode == RESULT_OK && requestCode == 100) {
			Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
			// If the cursor is empty, the path keeps its previous value (null on first use), and a
			// null or empty path skips decoding.
			if (cursor.moveToFirst()) {
				scannedImagePath = cursor.getString(cursor.getColumnIndex("_data"));
			}
			cursor.close();

			// Decoding runs off the main thread while this non-cancelable dialog is shown.
			progressDialog = new ProgressDialog(CaptureActivity.this);
			progressDialog.setMessage("正在扫描...");
			progressDialog.setCancelable(false);
			progressDialog.show();

			new Thread(new Runnable() {

				@Override
				public void run() {
					CaptureActivity activity = CaptureActivity.this;
					String imagePath = activity.scannedImagePath;
					Result result;
					if (!TextUtils.isEmpty(imagePath)) {
						Hashtable hints = new Hashtable<>();
						hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
						BitmapFactory.Options options = new BitmapFactory.Options();
						// 先只读取图片尺寸，再按高度缩放解码
						options.inJustDecodeBounds = true;
						// With inJustDecodeBounds set, decodeFile returns no bitmap and only fills
						// in the image dimensions.
						activity.scanBitmap = BitmapFactory.decodeFile(imagePath, options);
						options.inJustDecodeBounds = false;
						// Example: an image 1000 pixels high gives 1000 / 200 = 5, so it is
						// decoded at about one fifth of its size. An image under 200 pixels gives
						// 0, which is clamped to 1 for full size.
						int sampleSize = (int) (options.outHeight / 200.0F);
						options.inSampleSize = sampleSize > 0 ? sampleSize : 1;
						Bitmap bitmap = activity.scanBitmap = BitmapFactory.decodeFile(imagePath, options);
						BitmapLuminanceSource source = new BitmapLuminanceSource(bitmap);
						BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
						QRCodeReader reader = new QRCodeReader();
						// The hints ask for UTF-8 text. Not finding a code, a bad checksum or a
						// bad format all leave result null.
						try {
							result = reader.decode(binaryBitmap, hints);
						} catch (NotFoundException | ChecksumException | FormatException e) {
							e.printStackTrace();
							result = null;
						}
					} else {
						result = null;
					}
					// Success follows the same contract as handleDecodeResult. Failure posts
					// decode_failed with "Scan failed!" to captureHandler.
					if (result != null) {
						Intent resultIntent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("qr_scan_result", result.getText());
						resultIntent.putExtras(bundle);
						CaptureActivity.this.setResult(161, resultIntent);
					} else {
						Message m = CaptureActivity.this.captureHandler.obtainMessage();
						m.what = R.id.decode_failed;
						m.obj = "Scan failed!";
						CaptureActivity.this.captureHandler.sendMessage(m);
					}
				}
			}).start();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		SurfaceView surfaceView = findViewById(R.id.scanner_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// After a pause that kept the surface alive, surfaceCreated will not fire again, so the
		// camera is opened here. Otherwise the registered callback opens it.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// Camera previews needed the push-buffer type on older Android versions; newer
			// versions set it themselves.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep plays only in normal ringer mode; in silent or vibrate mode it is turned off,
		// while vibration stays on.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;

	}

	// 停止解码线程并关闭相机
	@Override
	public void onPause() {
		super.onPause();
		CaptureActivityHandler captureHandler = this.captureHandler;
		if (captureHandler != null) {
			// The handler is marked DONE before the preview stops and the decode thread quits.
			captureHandler.state = CaptureActivityHandler.State.DONE;
			CameraManager cameraManager = CameraManager.instance;
			Camera camera = cameraManager.camera;
			if (camera != null && cameraManager.previewing) {
				if (!cameraManager.useOneShotPreviewCallback) {
					camera.setPreviewCallback(null);
				}
				cameraManager.camera.stopPreview();
				// Clearing the handler and message on the preview and autofocus callbacks leaves
				// later frames and focus events with no handler to post to.
				PreviewCallbackManager previewCallback = cameraManager.previewCallback;
				previewCallback.previewHandler = null;
				previewCallback.previewMessage = 0;
				AutoFocusManager autoFocusCallback = cameraManager.autoFocusCallback;
				autoFocusCallback.autoFocusHandler = null;
				autoFocusCallback.autoFocusMessage = 0;
				cameraManager.previewing = false;
			}
			// The decode thread is told to quit and then joined, so it has ended before queued
			// results are removed. An interrupt while waiting is ignored.
			Message.obtain(captureHandler.decodeThread.getHandler(), R.id.quit).sendToTarget();
			try {
				captureHandler.decodeThread.join();
			} catch (InterruptedException e) {
				// ignored
			}
			// Removing pending succeeded and failed messages keeps a result decoded just before
			// the pause from being handled afterwards. Nulling the field makes the next initCamera
			// build a fresh handler.
			captureHandler.removeMessages(R.id.decode_succeeded);
			captureHandler.removeMessages(R.id.decode_failed);
			this.captureHandler = null;
		}
		CameraManager cameraManager = CameraManager.instance;
		// The camera is released even if no handler was ever made, with the torch switched off
		// first. This frees the device camera for other apps and leaves the shared manager without
		// a camera until the next open.
		if (cameraManager.camera != null) {
			TorchController.setTorch(false);
			cameraManager.camera.release();
			cameraManager.camera = null;
		}
	}

	// 销毁二维码扫描
	@Override
	public void onDestroy() {
		// Cancels any pending inactivity task and shuts down the timer's executor, which then
		// accepts no new tasks.
		InactivityTimer inactivityTimer = this.inactivityTimer;
		ScheduledFuture inactivityFuture = inactivityTimer.inactivityFuture;
		if (inactivityFuture != null) {
			inactivityFuture.cancel(true);
			inactivityTimer.inactivityFuture = null;
		}
		inactivityTimer.executor.shutdown();
		super.onDestroy();
	}

	// 处理扫描结果
	public void handleDecodeResult(Result result) {
		// Resets the inactivity timer and gives beep and vibration feedback before the text is
		// checked.
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();

		String resultStr = result.getText();
		// Empty text only shows a toast and sets no result, so the caller receives
		// RESULT_CANCELED. The activity finishes in both cases.
		if (TextUtils.isEmpty(resultStr)) {
			ToastUtils.showToast("Scan failed!", Toast.LENGTH_SHORT);
		} else {

			// 数据返回
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("qr_scan_result", resultStr);
			System.out.println("sssssssssssssssss scan 0 = " + resultStr);
			data.putExtras(bundle);
			this.setResult(161, data);
		}

		finish();
	}

	/**
	 * Failure to open the camera is silent: on an IOException or RuntimeException no handler is
	 * created and nothing is decoded. A handler, once built, is kept until onPause nulls it.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.instance.openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a repeated callback from opening the camera twice. surfaceDestroyed
		// clears the flag so that the next onResume waits for a new surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	private void initBeepSound() {
		// The player is built once and then reused. A resume in silent mode builds none, and a
		// later resume in normal mode builds it then.
		if (playBeep && mediaPlayer == null) {
			// Play the beep on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);

			AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.beep);
			// If setting the data source or preparing fails, mediaPlayer is left null, and
			// playBeepSoundAndVibrate then plays no sound.
			try {
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		// vibrate is set true on every resume, so every handled decode vibrates for 200 ms.
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
	}

	/**
	 * Rewinds after each play so the next start plays the beep from the beginning.
	 */
	public final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
