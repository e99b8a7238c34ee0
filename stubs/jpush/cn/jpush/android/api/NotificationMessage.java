// Stand-in for the push SDK's notification record (the SDK is not served here).
package cn.jpush.android.api;

public class NotificationMessage {
}
