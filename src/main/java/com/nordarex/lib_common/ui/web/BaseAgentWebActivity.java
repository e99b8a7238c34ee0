/*
 * Base activity that builds an AgentWeb page inside a view group that a subclass supplies. Either
 * setContentView override first sets the content and then runs initAgentWeb. initAgentWeb pulls
 * every setting from overridable hooks (parent, clients, web view, settings, middleware, error
 * page) and loads getUrl(). Most hooks return null here and subclasses override the ones they
 * need; getWebParent is the only abstract one. The built instance in agentWeb then receives the
 * activity's pause, resume, destroy and key events, each behind a null check for activities that
 * never set content.
 */
package com.nordarex.lib_common.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.R;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import android.util.Log;

/**
 * 承载 AgentWeb 页面的基础 Activity
 */
public abstract  class BaseAgentWebActivity extends AppCompatActivity {

    public AgentWeb agentWeb;
    public AgentWebUIControllerImplBase uiController;

    public ErrorPageConfig errorPageConfig;

    /**
     * Runs from the setContentView overrides once the layout exists, so hooks such as getWebParent
     * can find views in it; each call builds a new AgentWeb and replaces the field.
     */
    public void initAgentWeb() {
        // The error page layout and its reload view id come from this config, so a subclass can
        // change them before setContentView.
        ErrorPageConfig config = getErrorPageConfig();
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(getWebParent(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(getWebChromeClient())
                .setWebViewClient(getWebViewClient())
                .setWebView(getWebView())
                .setPermissionInterceptor(getPermissionInterceptor())
                .setWebLayout(getWebLayout())
                .setAgentWebUIController(getUIController())
                .interceptUnkownUrl()
                .setOpenOtherPageWays(getOpenOtherPageWays())
                .useMiddlewareWebChrome(createChromeMiddleware())
                .useMiddlewareWebClient(createClientMiddleware())
                .setAgentWebWebSettings(getWebSettings())
                .setMainFrameErrorView(ErrorPageConfig.getErrorPageLayout(config), ErrorPageConfig.getReloadId(config))
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    @NonNull
    public ErrorPageConfig getErrorPageConfig() {
        // Created lazily on first use; the default holds the library's error page layout and a
        // reloadId of 0.
        if (errorPageConfig == null) {
            errorPageConfig = new ErrorPageConfig();
        }
        return errorPageConfig;
    }

    public AgentWeb getAgentWeb() {
        return agentWeb;
    }

    @Nullable
    public String getUrl() {
        // Null here; subclasses return the page that initAgentWeb passes to go().
        return null;
    }

    @NonNull
    public abstract ViewGroup getWebParent();

    @Nullable
    public WebChromeClient getWebChromeClient() {
        return null;
    }

    @Nullable
    public WebViewClient getWebViewClient() {
        return null;
    }

    @Nullable
    public IWebLayout getWebLayout() {
        return null;
    }

    @Nullable
    public AgentWebUIControllerImplBase getUIController() {
        return null;
    }

    @Nullable
    public IAgentWebSettings getWebSettings() {
        // Unlike the other hooks, this one returns a settings instance rather than null.
        return AbsAgentWebSettings.getInstance();
    }

    @Nullable
    public DefaultWebClient.OpenOtherPageWays getOpenOtherPageWays() {
        return null;
    }

    @ColorInt
    public int getIndicatorColor() {
        return -1;
    }

    public int getIndicatorHeight() {
        return -1;
    }

    public MiddlewareWebChromeBase chromeMiddleware;

    @NonNull
    public MiddlewareWebChromeBase createChromeMiddleware() {
        // Keeps the created middleware in chromeMiddleware; each page title received is forwarded
        // to setPageTitle after the default handling.
        return chromeMiddleware = new MiddlewareWebChromeBase() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setPageTitle(view, title);
            }
        };
    }

    /**
     * Empty hook for subclasses that display the page title.
     */
    public void setPageTitle(WebView view, String title) {
    }

    public MiddlewareWebClientBase clientMiddleware;

    @NonNull
    public MiddlewareWebClientBase createClientMiddleware() {
        // Stored in clientMiddleware; it adds no behavior of its own.
        return clientMiddleware = new MiddlewareWebClientBase() {
            // 可以处理WebView的各类事件
        };
    }

    @Nullable
    public PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    @Nullable
    public WebView getWebView() {
        // A subclass that supplies its own WebView must create it before setContentView, because
        // initAgentWeb reads this hook at that point.
        Log.d("BaseAgentWebActivity", "======PP==getWebView");
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Ends the web lifecycle and clears the web cache before the activity's own destroy runs.
        if (agentWeb != null){
            agentWeb.getWebLifeCycle().onDestroy();
            agentWeb.clearWebCache();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (agentWeb != null){
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null){
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the first chance at the key; the activity handles it only when AgentWeb
        // does not consume it.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        initAgentWeb();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initAgentWeb();
    }

    /**
     * Holds the error page layout and the id of its reload view for setMainFrameErrorView;
     * reloadId stays 0 unless setReloadId is called.
     */
    public static class ErrorPageConfig {

        public int errorPageLayout;
        public int reloadId;

        public ErrorPageConfig(){
            errorPageLayout = R.layout.agentweb_error_page;
        }

        /**
         * Static accessors read the fields of the given config, which must not be null.
         */
        public static int getErrorPageLayout(ErrorPageConfig config){
            return config.errorPageLayout;
        }
        public static int getReloadId(ErrorPageConfig config){
            return config.reloadId;
        }

        public void setErrorPageLayout(int errorPageLayout) {
            this.errorPageLayout = errorPageLayout;
        }
        public void setReloadId(int reloadId) {
            this.reloadId = reloadId;
        }
    }
}
