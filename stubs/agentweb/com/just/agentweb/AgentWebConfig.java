// Stand-in for the web page container library (not served here): cookies go through the platform's
// CookieManager. The container keeps no disk cache of its own, so there is none to clear.
package com.just.agentweb;

import android.content.Context;
import android.webkit.CookieManager;

public class AgentWebConfig {
    public static String getCookiesByUrl(String url) {
        return url == null ? null : CookieManager.getInstance().getCookie(url);
    }

    public static void syncCookie(String url, String cookie) {
        CookieManager.getInstance().setCookie(url, cookie);
        CookieManager.getInstance().flush();
    }

    public static void clearDiskCache(Context context) {
    }
}
