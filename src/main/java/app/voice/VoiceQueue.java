package app.voice;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.bravenex.cashier.http.bean.VoiceMsgItem;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Set;

import app.cashier.core.AppPreferences;
import app.util.Logger;

/**
 * Reads paid orders out, one after another in the order they came, each order once. Nothing is
 * read while the sound switch of the voice settings is off.
 */
public class VoiceQueue implements TextToSpeech.OnInitListener {
    public static final String TAG = "VoiceQueue";
    public static VoiceQueue instance;

    public Context context;
    public TextToSpeech textToSpeech;
    public boolean ready;
    /** Texts waiting until the speech engine is ready. */
    public LinkedList<String> pending = new LinkedList<>();
    /** The orders already queued, so an order the server sends again is not read twice. */
    public Set<String> readOrders = new HashSet<>();

    public VoiceQueue(Context context) {
        // The application context is kept, so the shared instance holds no activity.
        this.context = context.getApplicationContext();
        textToSpeech = new TextToSpeech(this.context, this);
    }

    public static VoiceQueue getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceQueue(context);
        }
        return instance;
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            textToSpeech.setLanguage(Locale.CHINA);
            // Waiting texts are read in the order they were queued.
            while (!pending.isEmpty()) {
                speak(pending.removeFirst());
            }
        }
    }

    public void enqueue(VoiceMsgItem item) {
        // An order is marked read before the sound check, so one that arrives while sound is off
        // is never read later.
        if (!readOrders.add(item.getOrderSn())) {
            return;
        }
        if ("OFF".equalsIgnoreCase(AppPreferences.getInstance(context).get(AppPreferences.KEY_SOUND))) {
            Logger.debug(TAG, "声音已关闭，不播报 " + item.getOrderSn());
            return;
        }
        String text = "收款" + item.getOrderFeeStr() + "元";
        if (ready) {
            speak(text);
        } else {
            pending.add(text);
        }
    }

    public void speak(String text) {
        // QUEUE_ADD plays after what is already speaking instead of cutting it off. Equal texts
        // get the same utterance id.
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
    }
}
