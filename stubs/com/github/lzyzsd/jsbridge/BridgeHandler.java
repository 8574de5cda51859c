// Stand-in for JsBridge (com.github.lzyzsd:jsbridge:1.0.4), written from the app's calls.
package com.github.lzyzsd.jsbridge;

/**
 * Handles a message the page sent to a named handler; the reply goes through function.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
