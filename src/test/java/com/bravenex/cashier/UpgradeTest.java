/*
 * Drives the app's upgrade flow against the test server: publish() registers a newer Android
 * version, and the tests open the settings screen and tap the upgrade check. The first test binds
 * FileDownloader's service and allows package installs, so it runs the confirmed download through
 * to the installer intent. The second test checks the cases with no newer version, a forced
 * upgrade and a missing install permission.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Model;

/** Job 23: the upgrade check, the APK download and the hand-over to the installer. */
public class UpgradeTest extends CashierTestBase {

    /**
     * Registers version 2.6.0 on the server; forceUpdate 1 makes it a forced upgrade, which the
     * dialog then shows without its cancel button.
     */
    public void publish(int forceUpdate) {
        Model.AppVersion version = new Model.AppVersion();
        version.versionNumber = 20600;
        version.versionCode = "2.6.0";
        version.occurUpdateTime = "2026-12-01";
        version.updateDesc = "修复已知问题";
        version.forceUpdate = forceUpdate;
        version.type = "android";
        version.apkName = "cashier-2.6.0.apk";
        version.apkBytes = 20000;
        server.addVersion(version);
    }

    /** FileDownloader runs its work in a service, which the system would bind. */
    public void bindDownloadService() {
        // Builds and creates the separate-process variant, whose binder is then registered so the
        // app's bindService call is answered in-process.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent()));
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() {
        loginAs("boss01");
        publish(0);
        bindDownloadService();
        // Granting the install permission up front lets the confirm tap lead straight to the
        // installer, unlike upgradeRules, which leaves it off and gets the permission prompt.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.tv_check_upgrade);
        // The check is asynchronous, so this polls until the dialog is both created and showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = allText(dialog.getWindow().getDecorView());
        // The dialog must carry the version, a size text and the release notes published above.
        assertTrue(shown.contains("发现新版本2.6.0") && shown.contains("19.8K") && shown.contains("修复已知问题"));

        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved APK must be as long as what the server serves for the same name, so a cut-off
        // download fails here.
        assertEquals(served("cashier-2.6.0.apk"), SettingsActivity.apkFile(settings).length());
    }

    /**
     * Fetches the APK from the same download path outside the app and counts its bytes; an
     * IOException becomes unchecked so the test fails instead of passing silently.
     */
    public long served(String apk) {
        try (java.io.InputStream in = new java.net.URL(server.root() + "download/" + apk).openStream()) {
            return in.readAllBytes().length;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void upgradeRules() {
        loginAs("boss01");
        // No newer version: the check the user asked for says so, the one on the home page says nothing.
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.tv_check_upgrade);
        waitFor(() -> "已是最新版本".equals(latestToast()));

        // A forced upgrade offers no way out.
        publish(1);
        click(settings, R.id.tv_check_upgrade);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog forced = ShadowDialog.getLatestDialog();
        // GONE, not merely disabled: a forced upgrade must leave no way to dismiss the dialog.
        assertEquals(View.GONE, forced.findViewById(R.id.btn_cancel).getVisibility());

        // Without the unknown-sources permission the install waits for the settings page (10088).
        SettingsActivity.installApk(settings, settings);
        // This test never granted package installs, so installApk shows a prompt instead of
        // starting the installer.
        Dialog ask = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's work finish before the started activity is read.
        settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, forResult.intent.getAction());
        // The request code lets SettingsActivity tell the permission page's result from other
        // results.
        assertEquals(SettingsActivity.REQUEST_INSTALL_PERMISSION, forResult.requestCode);
    }
}
