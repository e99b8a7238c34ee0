// Stand-in for the web page container library (not served here): its chrome client is the
// platform's.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
