/*
 * Dialog button listener that opens the system page for allowing installs from this app. It starts
 * that page for a result, so the outcome comes back to the activity's onActivityResult under the
 * settings screen's install-permission request code.
 */
package app.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;

public final class UnknownSourcesClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public UnknownSourcesClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // open the "install unknown apps" settings page for this package
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        // The package URI limits the settings page to this app rather than listing every app.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        activity.startActivityForResult(intent, SettingsActivity.REQUEST_INSTALL_PERMISSION);
    }
}
