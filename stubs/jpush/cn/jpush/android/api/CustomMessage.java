// Stand-in for the push SDK's custom (pass-through) message (the SDK is not served here).
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String contentType;
}
