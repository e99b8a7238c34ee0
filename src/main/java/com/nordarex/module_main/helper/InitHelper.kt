package com.nordarex.module_main.helper

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import com.alibaba.android.arouter.utils.PackageUtils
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
        val application = currentApplication()
        Utils.init(application)
        MMKVUtils.initMMKV(application)
        registerRoutes(application)
        ARouter.init(application)
        modules.onAttachBaseContext(application)
        modules.onCreate(application)
        modules.initByFrontDesk().forEach { it() }
        if (MMKVUtils.getBoolean("isAgree", false) == true) {
            initPrivacySDK()
        }
    }

    /**
     * The running Application, as the framework's ActivityThread knows it.
     */
    private fun currentApplication(): Application =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application

    /**
     * ARouter looks for the route tables that its compiler wrote by scanning the app's dex files,
     * which this host has not; the tables are handed to it through its own route-map cache.
     */
    private fun registerRoutes(application: Application) {
        val tables = listOf("Root\$\$app", "Providers\$\$app", "Interceptors\$\$app", "Root\$\$arouterapi", "Providers\$\$arouterapi")
            .map { "${Consts.ROUTE_ROOT_PAKCAGE}.ARouter\$\$$it" }
            .toSet()
        application.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables).commit()
        if (PackageUtils.isNewVersion(application)) PackageUtils.updateVersion(application)
    }

    /**
     * What may only start after the privacy consent: the modules' back-stage init, off the main
     * thread.
     */
    fun initPrivacySDK() {
        Thread { modules.initByBackstage() }.start()
    }
}
