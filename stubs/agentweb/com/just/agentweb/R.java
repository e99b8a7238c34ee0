// Stand-in for the web page container library's resources (not served here): its error page
// layout, a plain text, defined in src/main/res (id by the rule of the tree's own R classes).
package com.just.agentweb;

public final class R {
    public static final class layout {
        public static final int agentweb_error_page = 2131565824;
    }
}
