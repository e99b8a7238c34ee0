// Stand-in for the JS-bridge library's web view (not served here). Calls travel as JSON strings
// between the app and the page:
// - page to app: callFromPage(name, data, answer) runs the handler the app registered under that
//   name (or the default handler) and hands its answer back; a page's JS interface or a test calls
//   it.
// - app to page: callHandler(name, data, answer) runs the page's handler of that name, registered
//   with registerPageHandler; a call made before the page registered it waits for it.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, BridgeHandler> pageHandlers = new HashMap<>();
    private final List<Object[]> pendingCalls = new ArrayList<>();
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void callHandler(String name, String data, CallBackFunction answer) {
        BridgeHandler pageHandler = pageHandlers.get(name);
        if (pageHandler != null) {
            pageHandler.handler(data, answer != null ? answer : ignored -> { });
        } else {
            pendingCalls.add(new Object[]{name, data, answer});
        }
    }

    /** The page side: a call from the page to the app's handler of that name. */
    public void callFromPage(String name, String data, CallBackFunction answer) {
        BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
        if (handler != null) {
            handler.handler(data, answer != null ? answer : ignored -> { });
        }
    }

    /** The page side: the page's handler of that name, for the app's calls. */
    public void registerPageHandler(String name, BridgeHandler handler) {
        pageHandlers.put(name, handler);
        for (Object[] call : new ArrayList<>(pendingCalls)) {
            if (name.equals(call[0])) {
                pendingCalls.remove(call);
                callHandler(name, (String) call[1], (CallBackFunction) call[2]);
            }
        }
    }
}
