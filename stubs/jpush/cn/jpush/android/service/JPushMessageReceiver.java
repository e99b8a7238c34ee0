// Stand-in for the push SDK's message receiver (the SDK is not served here): a broadcast receiver
// that turns a delivered custom message (see JPushInterface.deliverMessage) into onMessage and an
// opened notification (JPushInterface.deliverNotification) into onNotifyMessageOpened, which by
// default opens the screen the notification names, or the app's launcher screen. The other
// callbacks are the ones the app overrides; nothing else calls them here.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import java.net.URISyntaxException;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra("message");
            message.contentType = intent.getStringExtra("contentType");
            onMessage(context, message);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            NotificationMessage message = new NotificationMessage();
            message.notificationId = intent.getIntExtra("notificationId", 0);
            message.notificationTitle = intent.getStringExtra("title");
            message.notificationContent = intent.getStringExtra("content");
            message.intentUri = intent.getStringExtra("intentUri");
            onNotifyMessageOpened(context, message);
        }
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent open;
        try {
            open = message.intentUri == null || message.intentUri.isEmpty()
                    ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                    : Intent.parseUri(message.intentUri, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (open != null) context.startActivity(open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }
}
