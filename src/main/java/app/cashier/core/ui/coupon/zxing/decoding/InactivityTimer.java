/*
 * Keeps at most one pending finish task on a single daemon scheduler thread. Each onActivity
 * cancels that task and schedules a new one. shutdown cancels it and stops the scheduler, after
 * which onActivity schedules nothing.
 */
package app.cashier.core.ui.coupon.zxing.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Finishes the activity after 5 minutes without activity, so an idle scanner does not keep the
 * camera running.
 */
public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_SECONDS = 5 * 60;

	public final Activity activity;
	public final ScheduledExecutorService executor;
	public ScheduledFuture<?> inactivityFuture;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, "InactivityTimer");
				// A daemon thread does not by itself keep the VM from exiting.
				thread.setDaemon(true);
				return thread;
			}
		});
		onActivity();
	}

	/**
	 * Starts the 5 minutes again.
	 */
	public void onActivity() {
		cancel();
		if (!executor.isShutdown()) {
			inactivityFuture = executor.schedule(new Runnable() {
				@Override
				public void run() {
					// The task runs on the scheduler thread, so finish is posted to the UI thread.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							activity.finish();
						}
					});
				}
			}, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
		}
	}

	public void shutdown() {
		cancel();
		executor.shutdown();
	}

	private void cancel() {
		if (inactivityFuture != null) {
			// Passing true interrupts the task if it is already running.
			inactivityFuture.cancel(true);
			inactivityFuture = null;
		}
	}
}
