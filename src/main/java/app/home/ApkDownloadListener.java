/*
 * Drives the upgrade dialog from the download library's callbacks for an APK download. Progress
 * callbacks update the dialog's percentage text and bar. Completion closes the dialog and starts
 * installation, and an error closes it with a toast asking to retry. The dialog's progress field
 * holds the last shown percentage, so each progress callback animates from there to the new value.
 * Paused, pending and warning callbacks only log under the given tag.
 */
package app.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;

import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;

import common.util.ToastUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import app.util.Logger;

public final class ApkDownloadListener extends FileDownloadListener {
    public final String tag;
    public final UpgradeProgressDialog dialog;
    public final Context context;
    public final Activity activity;

    public ApkDownloadListener(final String tag, final UpgradeProgressDialog upgradeProgressDialog, final Context context, final Activity activity) {
        this.tag = tag;
        this.dialog = upgradeProgressDialog;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        Logger.error(tag, new StringBuilder().append("error__")
                .append(e.toString())
                .toString());
        dialog.dismiss();
        ToastUtils.showToast("下载异常，请重试~");
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        Logger.error(tag, "paused");
    }

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        Logger.error(tag, "pending");
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Percentage of bytes received: for 512 of 2048 bytes this is 25.0, which the int cast
        // below turns into the text "25 %", dropping any fraction.
        float percent = (float)soFarBytes / (float)totalBytes * 100;
        Logger.error(tag, new StringBuilder().append("pending__")
                .append(percent)
                .append("%")
                .toString());
        int progress = (int) percent;
        dialog.tvProgress.setText(progress + " %");
        // 从上次进度动画到当前进度
        ObjectAnimator animator = ObjectAnimator.ofFloat(dialog.progressBar, "percentage", new float[]{dialog.progress, progress});
        animator.setDuration(1L);
        animator.start();
        // Saved so the next progress callback starts its animation from this value rather than
        // from zero.
        dialog.progress = progress;
    }

    @Override
    public void warn(BaseDownloadTask task) {
        Logger.error(tag, "warn");
    }

    @Override
    public void completed(BaseDownloadTask task) {
        Logger.error(tag, new StringBuilder().append("completed__")
                .append(task.getUrl())
                .toString());
        dialog.dismiss();
        SettingsActivity.installApk(context, activity);
    }
}
