/*
 * Hosts a web page opened through the router with a url extra and optional title, isVirtual, vin
 * and tenantId extras, and bridges the page to native features through a JavaScript bridge.
 * onCreate reads the extras and creates the BridgeWebView before setContentView, because the base
 * class builds AgentWeb inside setContentView and calls getUrl, getWebView and getWebViewClient
 * there. It then styles the toolbar by substrings of the URL, registers the bridgeApp handler that
 * dispatches page requests on their f field, and syncs a token cookie for a signed-in user. The
 * client returned by getWebViewClient passes URL loads through a BridgeWebViewClient on the same
 * web view first, so bridge URLs are intercepted before default loading.
 */
package com.nordarex.lib_common.ui.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.nordarex.lib_common.R;
import com.nordarex.lib_common.bean.User;
import com.nordarex.lib_common.constant.H5Url;
import com.nordarex.lib_common.helper.KeyboardAdjustHelper;
import com.nordarex.lib_common.helper.PermissionUtils;
import com.nordarex.lib_common.interfaces.DUserManagerUtils;
import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog;
import com.nordarex.lib_common.ui.dialog.CarGroupDialog;
import com.nordarex.lib_https.constans.AppConstants;
import com.nordarex.lib_https.constans.HTTPUrlMannage;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebViewClient;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The same route is used by onOperationalDetailsClick to open a second instance of this screen.
 */
@Route(path = "/lib_webview/CommonWebViewActivity")
public class CommonWebViewActivity extends BaseAgentWebActivity {

    /**
     * Page URL from the url extra; it must be present, since onCreate calls contains on it without
     * a null check.
     */
    public String url;
    /**
     * Title from the title extra; when it is empty, setPageTitle shows the page's own title
     * instead.
     */
    public String title;
    public TextView titleView;
    public static final String TAG = "CommonWebViewActivity";

    public BridgeWebView webView;

    /**
     * Vehicle id read only for vehicle-report pages and passed on to the operational details page.
     */
    public String vin;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);

        // Read before setContentView because initAgentWeb calls getUrl during that call.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        // Must exist before setContentView: initAgentWeb reads it through getWebView, and the
        // bridge client in getWebViewClient is built from it.
        webView = new BridgeWebView(this);

        setContentView(R.layout.activity_web);

        new KeyboardAdjustHelper(this);

        // This local shadows the title field; this.title is the text from the extra.
        TextView title = findViewById(R.id.toolbar_title);
        ImageView backView = findViewById(R.id.toolbar_back);

        title.setText(this.title);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        backView.setOnClickListener(this::onBackClick);

        // isVirtual only toggles the visibility of tv_right.
        boolean isVirtual = getIntent().getBooleanExtra("isVirtual", false);
        findViewById(R.id.tv_right).setVisibility(isVirtual ? View.VISIBLE : View.GONE);

        // The operational details button shows only on vehicle-report pages, which also supply the
        // vin its click handler needs.
        if (url.contains("vehicle-report")){
            vin = getIntent().getStringExtra("vin");
            findViewById(R.id.operational_details).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.operational_details).setVisibility(View.GONE);
        }

        findViewById(R.id.operational_details).setOnClickListener(this::onOperationalDetailsClick);

        // The back icon depends on the page: a close icon for vehicle-manage-detail, a white close
        // icon and white title for auto-exam, and the plain back icon otherwise; the first
        // matching substring wins.
        if (url.contains("vehicle-manage-detail")){
            backView.setBackgroundResource(R.mipmap.webview_close_back_img);
        }else if(url.contains("auto-exam")){
            title.setTextColor(0xFFFFFFFF);
            backView.setBackgroundResource(R.mipmap.webview_close_back_white_img);
        }else {
            backView.setBackgroundResource(R.mipmap.webview_back_img);
        }

        // The status bar is transparent, so the toolbar is pushed down by the status bar height.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.toolbar));

        webView.setDefaultHandler(new DefaultHandler());

        // Page requests arrive as JSON with the function name in f and its argument, where one is
        // needed, in p; a missing field throws JSONException, which is logged below and leaves
        // callback uncalled.
        webView.registerHandler("bridgeApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String tag = jsonObject.getString("f");
                    switch (tag) {
                        case "alert":
                            ToastUtils.showShort(jsonObject.getString("p"));
                            break;
                        case "pickDate":
                            // The picked range goes back to the page as numbers through sendRange.
                            CarGroupDialog.Companion.show((startTime, endTime) ->  sendRange(callback, startTime, endTime));
                            break;
                        case "back":
                            CommonWebViewActivity.this.finish();
                            break;
                        case "phone":
                            String phone = jsonObject.getString("p");

                            // Dials only when the call permission is granted; for this request
                            // nothing is sent back to the page either way.
                            PermissionUtils.Companion.requestCallPhonePermission(new Function1<Boolean, Unit>() {
                                @Override
                                @SuppressLint("MissingPermission")
                                public Unit invoke(Boolean aBoolean) {
                                    if (aBoolean){
                                        PhoneUtils.dial(phone);
                                    }
                                    return null;
                                }
                            });

                            break;

                        case "appInfo":
                            String versionName = AppUtils.getAppVersionName();
                            User user = DUserManagerUtils.Companion.getUser();
                            String token = "";
                            String userId = "";
                            String page = webView.getUrl();
                            // The token and user id go only to pages under the configured h5 base
                            // URL followed by a slash; any other page, or no signed-in user, gets
                            // empty strings.
                            if (user != null && page != null && page.startsWith(HTTPUrlMannage.INSTANCE.getUrl("h5") + "/")){
                                token = user.getToken();
                                userId = user.getUserId();
                            }

                            final String appCode = AppConstants.INSTANCE.getAppCode();
                            final String poolCode = AppConstants.INSTANCE.getPoolCode();

                            String tenantId = getIntent().getStringExtra("tenantId");
                            Log.d(TAG, "CommonWebViewActivity-registerHandler-tenantId: "+tenantId);

                            // If a put fails, the exception is logged and the reply still carries
                            // the fields added before the failure.
                            final JSONObject json = new JSONObject();
                            try {
                                json.put("version", versionName);
                                json.put("token", token);
                                json.put("userId", userId);
                                json.put("appCode", appCode);
                                json.put("poolCode",poolCode);

                                //添加导航栏高度
                                json.put("appNaviHeight", BarUtils.getStatusBarHeight() + SizeUtils.dp2px(44));
                                //仅导航栏高度
                                json.put("appNaviBarHeight", SizeUtils.dp2px(44));
                                //添加底部TabBar高度
                                json.put("appTabBarHeight", BarUtils.getNavBarHeight());

                                //屏幕宽度
                                json.put("appScreenWidth", ScreenUtils.getAppScreenWidth());
                                //屏幕高度
                                json.put("appScreenHeight", ScreenUtils.getScreenHeight());
                                //屏幕缩放
                                json.put("appScale", ScreenUtils.getScreenDensity());

                                // tenantId is left out when it is empty or "0", the same rule that
                                // onOperationalDetailsClick uses.
                                if (!TextUtils.isEmpty(tenantId) && !tenantId.equals("0")) {
                                    json.put("tenantId", tenantId);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            callback.onCallBack(json.toString());
                            break;


                        case "jumpOut":
                            String p = jsonObject.getString("p");
                            Uri uri = Uri.parse(p);
                            // Opens p outside the app as a browsable VIEW intent; when no app can
                            // handle it, the exception is logged and the page stays open.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }

                            break;

                        case "jump":

                            String param = jsonObject.getString("p");
                            // Cancellation links open the verification screen with Scene 5.
                            if (param.startsWith("nordarex://openCancellationApply")) {

                                // 跳转到验证码页面
                                ARouter.getInstance().build("/module_login/VerifyCodeActivity")
                                        .withInt("Scene", 5)
                                        .navigation();

                            }else if (param.startsWith("nordarex://webpage")) {
                                String targetUrl = param.substring(param.indexOf("=") + 1);
                            }
                            break;
                        default:
                            break;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });



        // Sends nativeCallJs to the page's bridgeJS handler once at creation and only logs the
        // reply.
        webView.callHandler("bridgeJS", "{\"f\": \"nativeCallJs\"}", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.i(TAG, "data:nativeCallJs" + data);
            }
        });

        AgentWebConfig.getCookiesByUrl(getUrl());
        // For a signed-in user, writes token=<token> as a cookie for the page URL.
        if (DUserManagerUtils.Companion.getUser() != null) {
            AgentWebConfig.syncCookie(getUrl(), "token="+DUserManagerUtils.Companion.getUser().getToken());
        }

    }

    /**
     * Parses the dialog's start and end strings as longs and replies with JSON holding start and
     * end. Long.parseLong throws NumberFormatException on non-numeric input, and this method
     * catches only JSONException. The Unit result is null.
     */
    private static Unit sendRange(CallBackFunction callback, String start, String end) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("start", Long.parseLong(start));
            jsonObject.put("end", Long.parseLong(end));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        callback.onCallBack(jsonObject.toString());
        return null;
    }

    @Override
    public void onDestroy() {
        // super runs first, so AgentWeb's teardown happens before this web view is destroyed.
        super.onDestroy();
        if (webView != null){
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void onBackClick(View view) {
        // auto-exam pages step back through web history and ask for confirmation once none
        // remains; other pages step back or finish.
        if (url.contains("auto-exam")){
            if (getWebView().canGoBack()){
                getWebView().goBack();
            }else {
                showExitDialog();
            }

        }else if (getWebView().canGoBack()){
            getWebView().goBack();
        } else {
            finish();
        }
    }

    public final void showExitDialog() {
        new BottomTwoBtDialog();
        // Cancel does nothing here; confirm finishes the activity.
        BottomTwoBtDialog.Companion.show("是否确定退出智驾学习",
                "取消", "确定", true, true, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        CommonWebViewActivity.this.finish();
                        return null;
                    }
                });
    }

    private void onOperationalDetailsClick(View view) {
        Log.d(TAG, "onCreate-OperationalDetails-vin: "+vin);

        String tenantId = getIntent().getStringExtra("tenantId");
        Log.d(TAG, "CommonWebViewActivity-OperationalDetails-tenantId: "+tenantId);

        // Opens this same route for the vehicle's operational details and forwards tenantId only
        // when it is set and not "0".
        if (TextUtils.isEmpty(tenantId) || tenantId.equals("0")){
            ARouter.getInstance().build("/lib_webview/CommonWebViewActivity")
                    .withString("url", H5Url.INSTANCE.getOperationalDetails(vin))
                    .navigation();
        }else {
            ARouter.getInstance().build("/lib_webview/CommonWebViewActivity")
                    .withString("url", H5Url.INSTANCE.getOperationalDetails(vin))
                    .withString("tenantId", tenantId)
                    .navigation();
        }

    }

    @NonNull
    @Override
    public ViewGroup getWebParent() {
        // AgentWeb is added into the container view from activity_web.
        return findViewById(R.id.container);
    }

    @Override
    public int getIndicatorColor() {
        return Color.parseColor("#0A59F7");
    }

    @Override
    public int getIndicatorHeight() {
        return 3;
    }

    @Nullable
    @Override
    public String getUrl() {
        // Returns the url extra; called by initAgentWeb and by the cookie code in onCreate.
        Log.e("TAG", "URL=="+url);
        return url;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void setPageTitle(WebView view, String titleIn) {
        // Applies only when no title extra was given, so an explicit title is never replaced.
        if(TextUtils.isEmpty(this.title)) {
            Log.d(TAG, "CommonWebViewActivity-setTitle-title: " + titleIn);
            super.setPageTitle(view, titleIn);
            String title = titleIn;
            if (!TextUtils.isEmpty(title)) {
                // Titles longer than 10 characters are cut to 10 plus an ellipsis before the
                // prefix checks; for example, My Long Page Title Here becomes My Long Pa..., and
                // titles beginning with http or h5. are blanked even after cutting.
                if (title.length() > 10) {
                    title = title.substring(0, 10).concat("...");
                }
                if (title.startsWith("http")) {
                    title = "";
                }
                if (title.startsWith("h5.")) {
                    title = "";
                }
            }

            titleView = findViewById(R.id.toolbar_title);
            titleView.setText(title);
        }
    }

    @Nullable
    @Override
    public WebViewClient getWebViewClient() {

        // Each call returns a new client whose bridge client is built from the webView field, so
        // webView must already exist.
        return new WebViewClient() {

            public BridgeWebViewClient bridgeClient = new BridgeWebViewClient(getBridgeWebView(CommonWebViewActivity.this));

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                bridgeClient.onPageFinished(view, url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The bridge client gets the URL first; when it takes the URL the load is
                // overridden, and all other URLs fall through to AgentWeb's default handling.
                if (bridgeClient.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Same routing for the request-based overload.
                if (bridgeClient.shouldOverrideUrlLoading(webView, request.getUrl().toString())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        };
    }

    /**
     * Static accessor the client above uses to reach the activity's web view.
     */
    public static BridgeWebView getBridgeWebView(CommonWebViewActivity webViewActivity) {
        return webViewActivity.webView;
    }
}
