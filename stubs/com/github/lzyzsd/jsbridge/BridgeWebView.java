// Stand-in for JsBridge (com.github.lzyzsd:jsbridge:1.0.4), written from the app's calls.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a message bridge to its page.
 * <p>
 * Page to app: when a page has loaded, a script installs window.WebViewJavascriptBridge with
 * callHandler(name, data, callback), registerHandler(name, handler), send(data, callback) and
 * init(defaultHandler). Page calls reach the app through a JavaScript interface as JSON
 * {handlerName, data, callbackId} and go to the handler registered under that name (the default
 * handler when there is none); the handler's reply goes back to the page's callback.
 * <p>
 * App to page: callHandler sends {handlerName, data, callbackId} by loading
 * "javascript:WebViewJavascriptBridge._handleMessageFromNative(json)"; the page's reply
 * {responseId, responseData} reaches the CallBackFunction. Messages sent before the page has
 * loaded wait until it has.
 * <p>
 * Without a page renderer (tests), handleMessageFromPage / receiveFromPage stand in for the page
 * and getLastMessageToPage shows what was sent to it.
 */
public class BridgeWebView extends WebView {
    static final String JS_INTERFACE_NAME = "AndroidJsBridge";

    private static final String BRIDGE_SCRIPT = "(function () {\n"
            + "  if (window.WebViewJavascriptBridge) { return; }\n"
            + "  var handlers = {}, callbacks = {}, nextId = 1, defaultHandler = null;\n"
            + "  function post(message) { window." + JS_INTERFACE_NAME + ".send(JSON.stringify(message)); }\n"
            + "  function callHandler(name, data, callback) {\n"
            + "    var message = { handlerName: name, data: data };\n"
            + "    if (callback) { var id = 'js_cb_' + (nextId++); callbacks[id] = callback; message.callbackId = id; }\n"
            + "    post(message);\n"
            + "  }\n"
            + "  function handleMessageFromNative(json) {\n"
            + "    var message = typeof json === 'string' ? JSON.parse(json) : json;\n"
            + "    if (message.responseId) {\n"
            + "      var callback = callbacks[message.responseId];\n"
            + "      delete callbacks[message.responseId];\n"
            + "      if (callback) { callback(message.responseData); }\n"
            + "      return;\n"
            + "    }\n"
            + "    var reply = function () {};\n"
            + "    if (message.callbackId) {\n"
            + "      reply = function (data) { post({ responseId: message.callbackId, responseData: data }); };\n"
            + "    }\n"
            + "    var handler = (message.handlerName && handlers[message.handlerName]) || defaultHandler;\n"
            + "    if (handler) { handler(message.data, reply); }\n"
            + "  }\n"
            + "  var bridge = {\n"
            + "    init: function (handler) { defaultHandler = handler; },\n"
            + "    registerHandler: function (name, handler) { handlers[name] = handler; },\n"
            + "    callHandler: callHandler,\n"
            + "    send: function (data, callback) { callHandler(null, data, callback); },\n"
            + "    _handleMessageFromNative: handleMessageFromNative\n"
            + "  };\n"
            + "  window.WebViewJavascriptBridge = bridge;\n"
            + "  var event = document.createEvent('Events');\n"
            + "  event.initEvent('WebViewJavascriptBridgeReady');\n"
            + "  event.bridge = bridge;\n"
            + "  document.dispatchEvent(event);\n"
            + "})();";

    private static final CallBackFunction NO_REPLY = new CallBackFunction() {
        @Override
        public void onCallBack(String data) {
        }
    };

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    /** Messages waiting for the page to load; null while the page-side bridge is installed. */
    private List<String> startupMessages = new ArrayList<String>();
    private long nextCallbackId = 1;
    private String lastMessageToPage;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageInterface(), JS_INTERFACE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Handles page messages that name no registered handler. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler of this name; its reply goes to responseCallback. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (responseCallback != null) {
                String callbackId = "java_cb_" + (nextCallbackId++);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        dispatchToPage(message.toString());
    }

    /**
     * Runs the handler registered under handlerName (the default handler when there is none)
     * as if the page had called it; its reply goes to responder (may be null).
     */
    public void handleMessageFromPage(String handlerName, String data, CallBackFunction responder) {
        BridgeHandler handler = handlerName != null ? messageHandlers.get(handlerName) : null;
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handler(data, responder != null ? responder : NO_REPLY);
        }
    }

    /**
     * A JSON message from the page, as its bridge script sends it: a call
     * {handlerName, data, callbackId} or a reply {responseId, responseData} to callHandler.
     */
    public void receiveFromPage(final String json) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    receiveFromPage(json);
                }
            });
            return;
        }
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = string(message, "responseId");
        if (responseId != null) {
            CallBackFunction callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(string(message, "responseData"));
            }
            return;
        }
        final String callbackId = string(message, "callbackId");
        CallBackFunction responder = null;
        if (callbackId != null) {
            responder = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    JSONObject reply = new JSONObject();
                    try {
                        reply.put("responseId", callbackId);
                        reply.put("responseData", data);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    dispatchToPage(reply.toString());
                }
            };
        }
        handleMessageFromPage(string(message, "handlerName"), string(message, "data"), responder);
    }

    /** The JSON of the last message sent (or queued) to the page, or null. */
    public String getLastMessageToPage() {
        return lastMessageToPage;
    }

    void onBridgePageStarted() {
        // Queuing starts again on every new page here; JsBridge queues startup messages only until
        // the first page finishes.
        if (startupMessages == null) {
            startupMessages = new ArrayList<String>();
        }
    }

    void onBridgePageFinished() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
        List<String> pending = startupMessages;
        startupMessages = null;
        if (pending != null) {
            for (String json : pending) {
                deliver(json);
            }
        }
    }

    private void dispatchToPage(String json) {
        lastMessageToPage = json;
        if (startupMessages != null) {
            startupMessages.add(json);
        } else {
            deliver(json);
        }
    }

    private void deliver(String json) {
        final String script = "javascript:WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(json) + ");";
        // Calls from other threads are posted to the main thread here; JsBridge sends only on the
        // main thread and drops other calls.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(script);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(script);
                }
            });
        }
    }

    private static String string(JSONObject json, String name) {
        Object value = json.opt(name);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    /** The object the page's bridge script calls; public so the WebView can reach send(). */
    public final class PageInterface {
        @JavascriptInterface
        public void send(String json) {
            receiveFromPage(json);
        }
    }
}
