/*
 * Shares cookies between OkHttp and the WebView CookieManager: loading parses the manager's cookie
 * string for the URL into OkHttp cookies, and saving writes each response cookie back and flushes
 * it to storage.
 */
package com.nordarex.lib_https.cookie

import android.webkit.CookieManager

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class SimpleCookieJar : CookieJar {
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = mutableListOf<Cookie>()
        val cookieString = CookieManager.getInstance().getCookie(url.toString())
        cookieString?.takeIf { it.isNotEmpty() }?.let {
            val cookieArray = it.split(";".toRegex())
            // Parts that fail to parse are dropped, and a null or empty string gives an empty
            // list.
            cookieArray.forEach { cookieStr ->
                Cookie.parse(url, cookieStr)?.let { cookie ->
                    cookies.add(cookie)
                }
            }
        }
        return cookies
    }
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookies.forEach { cookie ->
            cookieManager.setCookie(url.toString(), cookie.toString())
        }
        cookieManager.flush()
    }

}
