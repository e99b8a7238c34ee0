// Stand-in for the web page container library (not served here): a page client put in front of the
// page.
package com.just.agentweb;

public class MiddlewareWebClientBase extends WebViewClient {
}
