// Stand-in for JsBridge (com.github.lzyzsd:jsbridge:1.0.4), written from the app's calls.
package com.github.lzyzsd.jsbridge;

/**
 * Receives the reply to a bridge message.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
