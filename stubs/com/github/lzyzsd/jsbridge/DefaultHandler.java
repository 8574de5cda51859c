// Stand-in for JsBridge (com.github.lzyzsd:jsbridge:1.0.4), written from the app's calls.
package com.github.lzyzsd.jsbridge;

/**
 * Handles page messages that name no registered handler: it only replies.
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            // The reply text differs from JsBridge's, which answers "DefaultHandler response
            // data".
            function.onCallBack("DefaultHandler: no handler registered");
        }
    }
}
