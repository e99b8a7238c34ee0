// Stand-in for the web page container library (not served here): its page client is the platform's.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
