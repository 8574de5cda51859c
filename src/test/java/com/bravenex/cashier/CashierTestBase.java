package com.bravenex.cashier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bravenex.cashier.common.volley.BgRequestQueueManager;
import com.bravenex.cashier.common.volley.RequestQueueManager;
import com.bravenex.cashier.common.volley.UrlManager;
import com.kongzue.dialog.v3.CustomDialog;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.uii.Accessibility.AccessibilityTestService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.cashier.core.AppPreferences;
import app.util.Logger;
import app.voice.VoiceQueue;
import server.CashierServer;
import server.Model;

/**
 * Runs each test against a fresh server stand-in, with the app's API and H5 roots pointed at it
 * through the cashier.api.root / cashier.h5.root settings, as the start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CashierTestBase {
    public CashierServer server;

    @Before
    public void startServer() {
        // The app's clock is China time: it sets GMT+8 whenever an answer comes.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+8"));
        server = CashierServer.start(0);
        System.setProperty("cashier.api.root", server.apiRoot());
        System.setProperty("cashier.h5.root", server.h5Root());
        // The static roots are set as well as the properties, so this test's requests go to this
        // server and not to one an earlier test stopped.
        UriUtils.BASE_URL_HTTPS_RELEASE = System.getProperty("cashier.api.root");
        UriUtils.BASE_URL_H5_HTTP_RELEASE = System.getProperty("cashier.h5.root");
        // Once coupon polling runs, a pending coupon order opens its popup over whatever step a
        // test is at: only the tests about them keep them.
        if (!keepsCouponOrders()) {
            // This runs before resetSingletons, so no polling from the new singletons can meet
            // these orders while they are pending.
            server.confirmExplosiveOrders();
        }
        resetSingletons();
    }

    public boolean keepsCouponOrders() {
        return false;
    }

    /**
     * Tests share one class loader, so the app's singletons would outlive the Application they
     * were made for: make them again for this test's Application, as a new process would.
     */
    public static void resetSingletons() {
        Application app = RuntimeEnvironment.getApplication();
        // Stops the previous test's Volley dispatchers before the managers are dropped, so they
        // don't go on handling requests against a stopped server.
        if (RequestQueueManager.get() != null) {
            RequestQueueManager.get().getRequestQueue().stop();
        }
        if (BgRequestQueueManager.get() != null) {
            BgRequestQueueManager.get().stop();
        }
        // Cleared first, so each init below builds a new instance for this test's Application.
        RequestQueueManager.mManager = null;
        BgRequestQueueManager.mManager = null;
        UrlManager.mManager = null;
        AppPreferences.instance = null;
        RequestQueueManager.init(app);
        BgRequestQueueManager.init(app);
        UrlManager.init(app);
        // Tests reach the open picker or dialog through current, so one left from an earlier test
        // must not stay. Tests also wait for logToFile to turn true, so it starts false.
        VoiceQueue.instance = null;
        AccessibilityTestService.instance = null;
        OptionsPickerView.current = null;
        TimePickerView.current = null;
        CustomDialog.current = null;
        Logger.logToFile = false;
        // ButterKnife's click debounce is re-armed by a post that a test ending with it queued
        // drops, which would swallow the next test's first tap.
        try {
            // The field is private. A failed lookup throws, so a renamed field fails every test at
            // once.
            java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            armed.setAccessible(true);
            armed.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores a login as the login screen does, with a token the stand-in handed out. */
    public void loginAs(String loginName) {
        Model.Account account = server.accountByLoginName(loginName);
        AppPreferences prefs = prefs();
        prefs.put(AppPreferences.KEY_PRIVACY_AGREED, Boolean.TRUE);
        prefs.putString(AppPreferences.KEY_TOKEN, server.issueToken(account.id));
        prefs.putString(AppPreferences.KEY_LOGIN_NAME, account.loginName);
        prefs.putString(AppPreferences.KEY_MOBILE, account.mobile);
        prefs.putInt(AppPreferences.KEY_ACCOUNT_ID, account.id);
        prefs.putInt(AppPreferences.KEY_ACCOUNT_TYPE, account.accountType);
        prefs.putInt(AppPreferences.KEY_SHOP_ID, account.shopId);
        prefs.putString(AppPreferences.KEY_SHOP_NAME, server.shop(account.shopId).name);
        prefs.putInt(AppPreferences.KEY_LOGIN_STATE, 1);
        // Runs after the token is stored, so requests made from here on carry the token just
        // issued.
        UrlManager.get().updatedToken(prefs.getToken());
    }

    public AppPreferences prefs() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the main looper until the condition holds (answers from the stand-in arrive on it),
     * letting the app's clock move on as the real time does.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper runs before the first check, so even a condition that already holds gets
            // 20 ms of posted work run first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test instead of hanging it.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets queued requests go out and their answers be handled. */
    public static void settle() {
        // Unlike waitFor, this doesn't move the clock on. It runs 15 rounds of idle plus a 20 ms
        // sleep, about 300 ms of real time, and the last idle handles answers that came in during
        // the final sleep.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity the app started last, as the system would start it. */
    public static Activity next(Activity from) {
        // This takes the intent off the queue, so a second call returns the one started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return startIntent(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity startIntent(Intent intent) {
        try {
            // The intent must name an explicit component, or getComponent() returns null here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in on the login screen by account and password; returns the screen it then opens. */
    public static Intent logInWithPassword(Activity login, String loginName, String password) {
        click(login, R.id.tv_login_mode);
        type(login, R.id.et_username, loginName);
        type(login, R.id.et_password, password);
        click(login, R.id.bt_login);
        // Peeks so the wait leaves the intent in place for the get below.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap; the main looper then runs, as it would before the user's next tap. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** All texts shown under the view, for checks on what a screen says. */
    public static String allText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden and gone views are skipped along with their children, so the result holds only
        // what is on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // One line per TextView. Buttons and EditTexts are TextViews too, so their text is
            // included.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static String latestToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
