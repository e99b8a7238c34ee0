package com.nordarex.module_main.helper

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.nordarex.lib_base.app.LoadModuleProxy
import com.nordarex.lib_base.utils.MMKVUtils

/**
 * SDK start-up: initSDK when the app starts, initPrivacySDK once the user has agreed to the
 * privacy policy (on later starts initSDK runs it, the agreement being stored).
 */
object InitHelper {

    private val modules by lazy { LoadModuleProxy() }

    fun initSDK() {
        val application = Utils.getApp()
        MMKVUtils.initMMKV(application)
        ARouter.init(application)
        modules.onAttachBaseContext(application)
        modules.onCreate(application)
        modules.initByFrontDesk().forEach { it() }
        if (MMKVUtils.getBoolean("isAgree", false) == true) {
            initPrivacySDK()
        }
    }

    /**
     * What may only start after the privacy consent: the modules' back-stage init, off the main
     * thread.
     */
    fun initPrivacySDK() {
        Thread { modules.initByBackstage() }.start()
    }
}
