// Stand-in for the UI widget library's entry point (not served here): initTheme(..) sets an activity
// up before a sheet is shown. The stand-in widgets need no set-up.
package com.xuexiang.xui;

import android.app.Activity;

public class XUI {
    public static void initTheme(Activity activity) {
    }
}
