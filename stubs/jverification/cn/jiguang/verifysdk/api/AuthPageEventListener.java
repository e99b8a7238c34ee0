// Stand-in for the one-key sign-in SDK's page event listener (the SDK is not served here; its page
// never opens).
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
