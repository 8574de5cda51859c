package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its callback weakly, so a queued message does not keep the
 * callback's owner alive.
 */
public class WeakHandler extends Handler {
    public WeakReference<MessageCallback> callback;

    public WeakHandler(MessageCallback callback) {
        super(Looper.getMainLooper());
        // Only a weak reference is held. The owner must keep the callback strongly, or messages
        // are dropped silently once it is collected.
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback target = callback.get();
        if (target != null) {
            target.onMessageReceived(msg);
        }
    }
}
