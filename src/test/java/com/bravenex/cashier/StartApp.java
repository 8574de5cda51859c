package com.bravenex.cashier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.uii.HomeOrderList.SplahActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.CashierServer;

/**
 * The start command (see README): starts the server stand-in, unless -Dcashier.api.root names a
 * running one, points the app at it, launches the app from its launcher activity under
 * Robolectric and prints what each screen it reaches shows: the privacy consent of a first start,
 * then, after agreeing, the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        CashierServer server = null;
        // A server is started only when no API root is given; the one started here is the only one
        // stopped at the end.
        if (System.getProperty("cashier.api.root") == null) {
            // With the port property unset, 0 is passed on.
            server = CashierServer.start(Integer.getInteger(CashierServer.PORT_PROPERTY, 0));
            System.setProperty("cashier.api.root", server.apiRoot());
            System.setProperty("cashier.h5.root", server.h5Root());
        }
        // These fields are set before the launcher activity starts, so its first requests already
        // go to this root.
        UriUtils.BASE_URL_HTTPS_RELEASE = System.getProperty("cashier.api.root");
        // Without a cashier.h5.root property, the app keeps its own H5 root.
        UriUtils.BASE_URL_H5_HTTP_RELEASE = System.getProperty("cashier.h5.root", UriUtils.BASE_URL_H5_HTTP_RELEASE);
        System.out.println("== API root: " + UriUtils.getBaseUrl());

        SplahActivity splash = CashierTestBase.start(SplahActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        // The consent shows only on a first start, so a later run goes straight to the next
        // screen.
        if (consent != null && consent.isShowing()) {
            print("SplahActivity, privacy consent", CashierTestBase.allText(consent.getWindow().getDecorView()));
            consent.findViewById(R.id.tv_agree).performClick();
            System.out.println("== tapped 同意");
        }
        // The splash moves on asynchronously, so the next activity's intent is waited for before
        // it is taken.
        CashierTestBase.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = CashierTestBase.startIntent(next);
        CashierTestBase.settle();
        print(screen.getClass().getSimpleName(), CashierTestBase.allText(screen.getWindow().getDecorView()));
        // A server named by cashier.api.root is left running.
        if (server != null) {
            server.stop();
        }
    }

    public static void print(String screen, String texts) {
        System.out.println("== " + screen + " shows:");
        for (String line : texts.split("\n")) {
            if (!line.trim().isEmpty()) {
                System.out.println("   " + line);
            }
        }
    }
}
