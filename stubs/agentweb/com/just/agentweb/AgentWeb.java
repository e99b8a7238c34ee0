// Stand-in for the web page container library (not served here): builds an android.webkit.WebView
// (or takes the given one) inside the given parent, sets the given clients and settings on it, and
// loads the URL. Indicator, error page, UI controller, permission and security options are taken
// and not used.
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public final class AgentWeb {
    private final WebView webView;
    private final IAgentWebSettings settings;
    private final WebLifeCycle lifeCycle;

    private AgentWeb(WebView webView, IAgentWebSettings settings) {
        this.webView = webView;
        this.settings = settings;
        this.lifeCycle = new WebLifeCycle(webView);
    }

    public enum SecurityType {
        STRICT_CHECK
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireContext());
    }

    public WebLifeCycle getWebLifeCycle() {
        return lifeCycle;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    /** Back goes back in the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static final class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    public static final class AgentBuilder {
        private final Context context;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebView webView;
        private android.webkit.WebViewClient webViewClient;
        private android.webkit.WebChromeClient webChromeClient;
        private IAgentWebSettings settings;

        AgentBuilder(Context context) {
            this.context = context;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Shows no progress bar in this stub, unlike AgentWeb, whose default indicator draws one
         * above the page.
         */
        public AgentBuilder useDefaultIndicator() {
            return this;
        }

        public AgentBuilder closeIndicator() {
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            if (client != null) {
                webChromeClient = client;
            }
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            if (client != null) {
                webViewClient = client;
            }
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout layout) {
            return this;
        }

        public AgentBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /** The middleware client takes the page's title; a chrome client given too stays unused. */
        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            if (middleware != null) {
                webChromeClient = middleware;
            }
            return this;
        }

        /**
         * A middleware client is used here only when no client was set, and it replaces rather
         * than chains, unlike AgentWeb, which runs middleware in front of the given client.
         */
        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            if (middleware != null && webViewClient == null) {
                webViewClient = middleware;
            }
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /**
         * The layout is ignored here, so a failed main-frame load shows no error view, unlike
         * AgentWeb.
         */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int reloadId) {
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView view = webView != null ? webView : new WebView(context);
            parent.addView(view, layoutParams);
            if (webViewClient != null) {
                view.setWebViewClient(webViewClient);
            }
            if (webChromeClient != null) {
                view.setWebChromeClient(webChromeClient);
            }
            IAgentWebSettings webSettings = settings != null ? settings : AbsAgentWebSettings.getInstance();
            webSettings.toSetting(view);
            return new PreAgentWeb(new AgentWeb(view, webSettings));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
