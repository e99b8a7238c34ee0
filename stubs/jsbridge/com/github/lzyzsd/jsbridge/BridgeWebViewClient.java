// Stand-in for the JS-bridge library's page client (not served here). Calls travel through
// BridgeWebView's methods, not through page URLs, so no URL is the bridge's and a finished page
// needs nothing more.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;

public class BridgeWebViewClient {
    protected final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
