package com.bravenex.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.bravenex.cashier.uii.HomeOrderList.MainActivity;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;
import com.bravenex.cashier.uii.login.LoginWXActivity;
import com.bravenex.cashier.voice.VoicePollingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.voice.VoiceQueue;
import server.Model;

/** Job 22: the voice queue made at login, polling of paid orders and their read-out. */
public class VoicePollingTest extends CashierTestBase {
    /** Held as the system holds a running service: its handler keeps the polling callback only weakly. */
    public VoicePollingService service;

    /** The home page, reached from boss01's login. */
    public ActivityController<MainActivity> home;

    /**
     * boss01 logs in, which makes the voice queue; the home page resumes, and the polling service
     * the app then starts runs, as the system would run it.
     */
    public void startHome() {
        LoginWXActivity login = start(LoginWXActivity.class);
        // setup() creates, starts and resumes the home page with the intent the login produced.
        home = Robolectric.buildActivity(MainActivity.class, logInWithPassword(login, "boss01", "boss1234")).setup();
        // The voice queue is made asynchronously after login.
        waitFor(() -> !server.requests("createAccountInfoAndClearVoiceQueue").isEmpty());
        assertTrue(server.requests("createAccountInfoAndClearVoiceQueue").get(0).path
                .endsWith("?accountName=boss01&shopId=1001&type=1"));
        // A one-element array, so the lambda can keep the intent it took; getNextStartedService
        // consumes it.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals("ACTION_ORDER_VOICE_NOTIFY", started[0].getAction());
        // startId 1 is this first start.
        service = Robolectric.buildService(VoicePollingService.class, started[0]).create().startCommand(0, 1).get();
        // Polling is scheduled as message 0 on pollingHandler.
        waitFor(() -> VoicePollingService.pollingHandler.hasMessages(0));
    }

    /** The next round, 3 s on, and its answer (a round in flight is waited for first). */
    public void poll() {
        int asked = server.requests("findOrderVoiceList").size();
        // While no message 0 is pending, a round is in flight; true is returned only once a new
        // request has been seen and the next round is scheduled again, meaning the answer has been
        // handled.
        waitFor(() -> {
            if (!VoicePollingService.pollingHandler.hasMessages(0)) {
                return false;
            }
            if (server.requests("findOrderVoiceList").size() > asked) {
                return true;
            }
            // This advances the main looper's clock so the delayed round fires.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return false;
        });
    }

    /** What the phone said; the speech engine gets ready as the first text is queued. */
    public static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // onInit is called here by hand, once, while the queue is not ready, so texts queued
        // before it get spoken.
        if (tts != null && !VoiceQueue.instance.ready) {
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        // No engine yet means nothing has been said.
        return tts == null ? Arrays.asList() : shadowOf(tts).getSpokenTextList();
    }

    @Test
    public void paidOrdersAreReadOutInTheOrderTheyCame() {
        startHome();
        waitFor(() -> !server.requests("shopTrade/list").isEmpty());
        // The count is taken before the payments, so the reload they cause can be told apart.
        int listed = server.requests("shopTrade/list").size();
        server.addPaidOrder(1001, "12.50", 1);
        server.addPaidOrder(1001, "3.00", 4);
        poll();
        assertEquals(Arrays.asList("收款12.50元", "收款3.00元"), spoken());
        // The home page reloads its trades for the new payments.
        waitFor(() -> server.requests("shopTrade/list").size() > listed);
        assertTrue(server.requests("findOrderVoiceList").get(0).path.endsWith("?accountName=boss01&shopId=1001"));

        server.addPaidOrder(1001, "0.80", 2);
        poll();
        assertEquals(Arrays.asList("收款12.50元", "收款3.00元", "收款0.80元"), spoken());
    }

    @Test
    public void aStartWhileARoundIsOnItsWayKeepsOneLoop() {
        startHome();
        int asked = server.requests("findOrderVoiceList").size();
        // The next round goes out, and a second start comes before its answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // startId 2 is a second start, sent while the round fired above has not been answered.
        service.onStartCommand(new Intent("ACTION_ORDER_VOICE_NOTIFY"), 0, 2);
        waitFor(() -> VoicePollingService.pollingHandler.hasMessages(0));
        settle();
        // One round 3 s on, not two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // asked + 2 is the round fired above plus one more. A second loop would add a third
        // request, which the settle and equality check below catch.
        waitFor(() -> server.requests("findOrderVoiceList").size() >= asked + 2);
        settle();
        assertEquals(asked + 2, server.requests("findOrderVoiceList").size());
    }

    @Test
    public void aPaymentJustBeforeTheHomePageComesBackIsReadOut() {
        startHome();
        // The cashier opens another screen, the customer pays, the home page comes back before
        // the next round.
        home.pause();
        server.addPaidOrder(1001, "8.80", 1);
        home.resume();
        settle();
        poll();
        assertEquals(Arrays.asList("收款8.80元"), spoken());
    }

    @Test
    public void anOrderIsReadOnceAndNothingIsReadWithTheSoundOff() {
        startHome();
        Model.Order paid = server.addPaidOrder(1001, "8.00", 1);
        poll();
        // The same order is queued again, yet it must not be read a second time.
        server.resendVoice(paid.id);
        poll();
        assertEquals(Arrays.asList("收款8.00元"), spoken());

        BobaoSettingAty bobao = start(BobaoSettingAty.class);
        // This tap turns the read-out sound off.
        click(bobao, R.id.sw_sound);
        server.addPaidOrder(1001, "9.00", 1);
        poll();
        assertTrue(server.voiceQueue("boss01", 1001).isEmpty());
        assertEquals(Arrays.asList("收款8.00元"), spoken());
    }
}
