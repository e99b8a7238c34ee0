// Stand-in for the one-key (operator) sign-in SDK (not served here; no operator service on this
// host). One-key sign-in is not available: checkVerifyEnable answers false and loginAuth reports a
// failure, so the app falls back to its SMS and password sign-in.
package cn.jiguang.verifysdk.api;

import android.content.Context;

import org.json.JSONObject;

public class JVerificationInterface {
    /** The code loginAuth reports: no operator sign-in on this host. */
    public static final int CODE_NOT_AVAILABLE = -1;

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        listener.onResult(CODE_NOT_AVAILABLE, "one-key sign-in is not available", "", new JSONObject());
    }

    public static void dismissLoginAuthActivity() {
    }
}
