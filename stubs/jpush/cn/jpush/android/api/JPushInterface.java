// Stand-in for the push SDK's entry point (the SDK is not served here; there is no push service on
// this host). It keeps a registration id (setRegistrationID, for the start or a test; a plain local
// id otherwise) and hands a custom message to the app's JPushMessageReceiver as a broadcast, the way
// a pushed message would arrive (deliverMessage, for tests).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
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
}
