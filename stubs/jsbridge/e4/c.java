// Stand-in for the JS-bridge library (not served here), under the relocated name its callers use:
// the bridge's page client. Calls travel through BridgeWebView's methods, not through page URLs, so
// no URL is the bridge's and a finished page needs nothing more.
package e4;

import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class c {
    protected final BridgeWebView webView;

    public c(BridgeWebView webView) {
        this.webView = webView;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
