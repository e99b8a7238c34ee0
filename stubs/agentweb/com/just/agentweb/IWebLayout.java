// Stand-in for the web page container library (not served here): a custom layout around the
// WebView; the stand-in uses none.
package com.just.agentweb;

public interface IWebLayout {
}
