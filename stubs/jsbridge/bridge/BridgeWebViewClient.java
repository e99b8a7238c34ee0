// Stand-in for the JS-bridge library (not served here), under the relocated name its callers use:
// the bridge's page client (see e4.c).
package bridge;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class BridgeWebViewClient extends e4.c {
    public BridgeWebViewClient(BridgeWebView webView) {
        super(webView);
    }
}
