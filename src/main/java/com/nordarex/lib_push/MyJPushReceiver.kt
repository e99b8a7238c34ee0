/*
 * Receives JPush callbacks and turns them into app actions. For a custom message, contentType
 * "exitDevice" triggers logout; any other type except "carStatus" posts a MsgPush refresh event.
 * Every custom message body is then parsed as JSON into a PushEntity and posted on the event bus.
 * Opening a notification resets the badge to zero before the default handling runs.
 */
package com.nordarex.lib_push

import android.content.Context
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.blankj.utilcode.util.GsonUtils
import com.nordarex.lib_base.mvvm.m.BaseRepository
import com.nordarex.lib_base.utils.EventBusUtils
import com.nordarex.lib_common.bean.push.PushEntity
import com.nordarex.lib_common.event.MsgPush

class MyJPushReceiver : JPushMessageReceiver() {
    companion object {
        private const val TAG = "MyJPushReceiver"
    }

    // 接收处理指令类消息
    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        // Only command code 10000 is matched; any other code falls through the when with no
        // effect, and a null extra bundle skips the reads.
        cmdMessage.run {
            when (cmd) {
                10000 -> {
                    cmdMessage.extra?.apply {
                        val token = getString("token")
                        val platform = getInt("platform")
                    }
                }
            }
        }
    }

    // 接收自定义消息
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        super.onMessage(context, customMessage)
        Log.e(TAG, "onMessage==${customMessage.message}")
        // 处理被顶，账号挤占登录
        if (TextUtils.equals(customMessage.contentType, "exitDevice")) {
            BaseRepository.logOut.invoke(customMessage.message)
        } else {
            if (customMessage.contentType != "carStatus") {//不是车辆状态改变的需要刷新消息
                EventBusUtils.postEvent(MsgPush())
            }
        }
        // 推送内容
        val entity = GsonUtils.fromJson(customMessage.message, PushEntity::class.java)
        entity?.apply {
            EventBusUtils.postEvent(entity)
        }
    }

    // 用户点击打开通知
    override fun onNotifyMessageOpened(
        context: Context,
        notificationMessage: NotificationMessage
    ) {
        // The badge is cleared before the superclass handles the open.
        JPushInterface.setBadgeNumber(context.applicationContext, 0)
        super.onNotifyMessageOpened(context, notificationMessage)
    }

    override fun onRegister(context: Context, registrationID: String) {
        if (registrationID.isNotEmpty()) {
        } else {
        }
        super.onRegister(context, registrationID)
    }
}
