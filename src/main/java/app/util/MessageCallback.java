package app.util;

import android.os.Message;

/**
 * Receives the messages of a WeakHandler.
 */
public interface MessageCallback {
    /**
     * Runs on the main thread, and only while the callback is still reachable.
     */
    void onMessageReceived(Message msg);
}
