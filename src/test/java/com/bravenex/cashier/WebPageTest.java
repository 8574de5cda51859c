/*
 * Opens the app's H5 pages and calls their JS bridge handlers directly, as the page would. ask()
 * posts one message to a named handler, lets the main thread settle and returns the handler's
 * first answer. The tests check the address each page loads from the server's H5 root, storage,
 * user info and logout through the bridge, and the guidance value chosen by phone maker.
 */
package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;
import com.bravenex.cashier.uii.HomeOrderList.SplahActivity;
import com.bravenex.cashier.uii.login.LoginWXActivity;
import com.bravenex.cashier.uii.webview.BobaoGuideAty;
import com.bravenex.cashier.uii.webview.PrivacyAty;
import com.bravenex.cashier.uii.webview.WebBaseActivity;
import com.bravenex.cashier.uii.webview.WebLoadActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.cashier.core.AppPreferences;

/** Job 25: the H5 pages and the JS bridge's handlers, called as the page would call them. */
public class WebPageTest extends CashierTestBase {

    public static String loaded(android.webkit.WebView webView) {
        // The shadow records the last URL passed to loadUrl; this is where the address is read, as
        // nothing is rendered.
        return shadowOf(webView).getLastLoadedUrl();
    }

    public static String ask(BridgeWebView webView, String handler, String data) {
        List<String> answer = new ArrayList<>();
        // The handler answers through a callback, so answers are collected in a list instead of
        // being returned.
        webView.handleMessageFromPage(handler, data, answer::add);
        // Handlers may reply after posting to the main looper; settling first lets a late answer
        // arrive before it is read.
        settle();
        // Null means the handler sent no answer; otherwise only the first answer counts.
        return answer.isEmpty() ? null : answer.get(0);
    }

    @Test
    public void privacyLinkOpensThePolicyPageFromTheH5Root() {
        SplahActivity splash = start(SplahActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView message = consent.findViewById(R.id.tv_msg);
        // The privacy link is a clickable span inside the consent message, so it is clicked
        // through its span and not as a view.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        links[0].onClick(message);
        // The consent dialog starts the page from the application context, so the intent is taken
        // from the application's shadow.
        Activity policy = startIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(policy instanceof PrivacyAty);
        assertEquals(server.h5Root() + "#/subpages/customers/hsPolicy/hsPolicy", loaded(((PrivacyAty) policy).webView));
    }

    @Test
    public void bridgeKeepsStorageSendsTheUserInfoAndRoutesToLogin() {
        loginAs("boss01");
        // Stored user info is what app_getinfo later passes to the page.
        prefs().putString(AppPreferences.KEY_USER_INFO, "{\"whichEnd\":\"APP\"}");
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.tv_privacy);
        WebBaseActivity page = (WebBaseActivity) next(settings);
        // A secure page loads no plain-HTTP script or resource.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.webView.getSettings().getMixedContentMode());

        assertEquals("set StorageSync", ask(page.webView, "app_setStorageSync", "{\"cart\":3}"));
        // The value stored by app_setStorageSync must come back unchanged from app_getStorageSync.
        assertEquals("{\"cart\":3}", ask(page.webView, "app_getStorageSync", ""));

        assertEquals("app_getinfo", ask(page.webView, "app_getinfo", ""));
        // app_getinfo answers only with its own name; the user info goes to the page in a separate
        // call to receiveOriginApp.
        String toPage = page.webView.getLastMessageToPage();
        assertTrue(toPage.contains("receiveOriginApp") && toPage.contains("whichEnd"));

        assertEquals("login out", ask(page.webView, "app_route", "login"));
        // Routing to login must clear the login state as well as open the login screen.
        assertEquals(0, prefs().getLoginState());
        assertEquals(LoginWXActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideAndMarketingPagesLoadTheirAddresses() {
        // The guidance value depends on the phone maker: "3" for Xiaomi and "5" for HUAWEI, as the
        // asserts below expect.
        ShadowBuild.setManufacturer("Xiaomi");
        BobaoGuideAty guide = start(BobaoGuideAty.class);
        assertEquals(server.h5Root() + "#/subpages/trade/authSetting/authSetting", loaded(guide.webView));
        assertEquals("3", ask(guide.webView, "app_getGuidance", ""));

        ShadowBuild.setManufacturer("HUAWEI");
        assertEquals("5", ask(start(BobaoGuideAty.class).webView, "app_getGuidance", ""));

        WebLoadActivity marketing = start(WebLoadActivity.class);
        assertEquals(server.h5Root() + "#/pages/memberMarketing/memberMarketing", loaded(marketing.webView));
    }
}
