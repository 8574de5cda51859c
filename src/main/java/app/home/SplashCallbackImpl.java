/*
 * Privacy-dialog listener that only holds the splash activity; it declares no handler methods
 * itself.
 */
package app.home;

import com.bravenex.cashier.uii.HomeOrderList.SplahActivity;

import app.dialog.PrivacyDialog;

public class SplashCallbackImpl implements PrivacyDialog.PrivacyListener{

    public final SplahActivity activity;

    public SplashCallbackImpl(SplahActivity splahActivity){
        activity = splahActivity;
    }

}
