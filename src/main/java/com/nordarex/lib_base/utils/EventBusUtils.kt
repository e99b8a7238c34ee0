/*
 * A thin wrapper over the default EventBus. The isRegistered checks turn a repeated register or
 * unregister into a no-op, where EventBus itself throws on a second register.
 */
package com.nordarex.lib_base.utils

import org.greenrobot.eventbus.EventBus

/**
 * The default EventBus, registered at most once per subscriber.
 */
object EventBusUtils {

    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unRegister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    fun postEvent(event: Any) {
        EventBus.getDefault().post(event)
    }
}
