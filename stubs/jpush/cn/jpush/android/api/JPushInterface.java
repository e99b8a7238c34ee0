// Stand-in for the push SDK's entry point (the SDK is not served here; there is no push service on
// this host). It keeps a registration id (setRegistrationID, for the start or a test; a plain local
// id otherwise) and hands a custom message to the app's JPushMessageReceiver as a broadcast, the way
// a pushed message would arrive (deliverMessage, for tests). A pushed notification
// (deliverNotification) is posted as the SDK would, with the default builder's sound/vibrate
// defaults; opening it hands it to the receiver's onNotifyMessageOpened.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String CHANNEL = "push";
    private static String registrationId = "local-registration-id";
    private static BasicPushNotificationBuilder defaultBuilder;
    private static int badgeNumber;

    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    public static synchronized void setRegistrationID(String id) {
        registrationId = id;
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    /** Sends message to the receivers of this app that listen for ACTION_MESSAGE_RECEIVED. */
    public static void deliverMessage(Context context, CustomMessage message) {
        context.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED)
                .setPackage(context.getPackageName())
                .putExtra("message", message.message)
                .putExtra("contentType", message.contentType));
    }

    /** Posts message as a notification; its tap sends ACTION_NOTIFICATION_OPENED to the app's receiver. */
    public static synchronized void deliverNotification(Context context, NotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName())
                .putExtra("notificationId", message.notificationId)
                .putExtra("title", message.notificationTitle)
                .putExtra("content", message.notificationContent)
                .putExtra("intentUri", message.intentUri);
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setDefaults(defaultBuilder == null ? Notification.DEFAULT_ALL : defaultBuilder.notificationDefaults)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, message.notificationId, opened,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(message.notificationId, builder.build());
    }
}
