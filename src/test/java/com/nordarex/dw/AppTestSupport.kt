package com.nordarex.dw

import com.alibaba.android.arouter.launcher.ARouter
import com.nordarex.module_main.helper.InitHelper
import org.greenrobot.eventbus.EventBus

/**
 * Robolectric gives each test a new Application but keeps the classes, so the singletons of the
 * libraries (ARouter, EventBus) still hold the previous test's app: this starts them afresh on
 * the current one, as the app's start does.
 */
object AppTestSupport {

    fun restart() {
        for (router in listOf("ARouter", "_ARouter")) {
            Class.forName("com.alibaba.android.arouter.launcher.$router").getDeclaredField("hasInit")
                .apply { isAccessible = true }.setBoolean(null, false)
        }
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear")
            .apply { isAccessible = true }.invoke(null)
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        InitHelper.initSDK()
        ARouter.getInstance()
    }
}
