// Stand-in for the push SDK's notification record (the SDK is not served here): what a pushed
// notification shows and the screen it names (an intent URI; none opens the app's
// launcher screen).
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String intentUri;
}
