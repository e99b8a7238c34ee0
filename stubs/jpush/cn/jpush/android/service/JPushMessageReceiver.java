// Stand-in for the push SDK's message receiver (the SDK is not served here): a broadcast receiver
// that turns a delivered custom message (see JPushInterface.deliverMessage) into onMessage. The
// other callbacks are the ones the app overrides; nothing else calls them here.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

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
        }
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }
}
