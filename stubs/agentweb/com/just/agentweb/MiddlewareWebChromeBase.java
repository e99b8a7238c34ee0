// Stand-in for the web page container library (not served here): a chrome client put in front of
// the page (it receives the page title).
package com.just.agentweb;

public class MiddlewareWebChromeBase extends WebChromeClient {
}
