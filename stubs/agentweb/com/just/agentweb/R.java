// Stand-in for the web page container library's resources (not served here). The stand-in ships no
// error page layout: the id is 0, "none", and the container shows no error page.
package com.just.agentweb;

public final class R {
    public static final class layout {
        public static final int agentweb_error_page = 0;
    }
}
