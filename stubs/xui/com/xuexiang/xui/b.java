// Stand-in for the UI widget library (not served here), under the relocated name its callers use:
// the library's set-up for an activity before a sheet is shown. The stand-in widgets need none.
package com.xuexiang.xui;

import android.app.Activity;

public class b {
    public static void l(Activity activity) {
    }
}
