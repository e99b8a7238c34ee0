// Stand-in for the web page container library (not served here): a check before the page is given
// a permission; the stand-in grants none to pages.
package com.just.agentweb;

public interface PermissionInterceptor {
}
