// Stand-in for the web page container library (not served here): how links to other apps open.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
    }
}
