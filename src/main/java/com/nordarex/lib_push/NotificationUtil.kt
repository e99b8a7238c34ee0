/*
 * Adjusts how the system and JPush present notifications. Two methods change device-wide Do Not
 * Disturb state: one writes the global "zen_mode" setting to 1 when it reads anything else, the
 * other asks NotificationManager for the ALL interruption filter; both catch exceptions from
 * refused writes. setSoundAndVibrate installs a JPush default builder whose defaults follow two
 * flags, and setNotification applies it with both enabled.
 */
package com.nordarex.lib_push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings

import cn.jpush.android.api.BasicPushNotificationBuilder
import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.Utils

object NotificationUtil {

    private fun isNotificationFilterSetToAll(): Boolean {
        // A missing key yields -1, which counts as not set, so the caller goes on to write 1.
        return Settings.Global.getInt(Utils.getApp().contentResolver, "zen_mode", -1) == 1
    }

    fun setNotificationFilterToAll() {
        if (Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) is NotificationManager) {
            val isPermittedFilter = isNotificationFilterSetToAll()
            if (!isPermittedFilter) {
                try {
                    // The write throws when the app may not change global settings; the exception
                    // is printed and the method returns normally.
                    Settings.Global.putInt(
                        Utils.getApp().contentResolver,
                        "zen_mode",
                        1
                    ) // 1部分拦截
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 允许所有通知
     */
    fun disableNotificationFilter() {
        try {
            val mNM = Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val filter = mNM.currentInterruptionFilter
            if (filter != NotificationManager.INTERRUPTION_FILTER_ALL) {
                // Android throws SecurityException here unless notification policy access is
                // granted; the empty catch makes that a silent no-op.
                mNM.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
            }
        } catch (e: Exception) { }
    }

    fun setSoundAndVibrate(soundState: Boolean, vibrateState: Boolean) {
        // Flag mapping, vibrate then sound: true,true gives DEFAULT_ALL; true,false gives
        // DEFAULT_VIBRATE; false,true gives DEFAULT_SOUND; false,false gives DEFAULT_LIGHTS, so
        // neither sound nor vibration.
        val mBuilder = BasicPushNotificationBuilder(Utils.getApp())//创建通知
        if (vibrateState) {// 是否允许震动
            if (!soundState) {//是否允许声音通知
                mBuilder.notificationDefaults = Notification.DEFAULT_VIBRATE// 震动
            }else{
                mBuilder.notificationDefaults = Notification.DEFAULT_ALL
            }
        }else{
            if(soundState){
                mBuilder.notificationDefaults = Notification.DEFAULT_SOUND
            }else{
                mBuilder.notificationDefaults = Notification.DEFAULT_LIGHTS
            }
        }
        // Replaces JPush's default builder, so only notifications shown after this call use the
        // new defaults.
        JPushInterface.setDefaultPushNotificationBuilder(mBuilder)
    }

    fun setNotification() {
        setSoundAndVibrate(true,true)
    }
}
