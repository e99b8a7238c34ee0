package com.nordarex.lib_base.app

import android.app.Application
import android.content.Context
import java.util.ServiceLoader

/**
 * Loads every module's ApplicationLifecycle named in META-INF/services and hands each call on to
 * them, in the order the file lists them.
 */
class LoadModuleProxy : ApplicationLifecycle {

    private val mLoader: List<ApplicationLifecycle> by lazy {
        ServiceLoader.load(ApplicationLifecycle::class.java, javaClass.classLoader).toList()
    }

    override fun onAttachBaseContext(context: Context) {
        mLoader.forEach { it.onAttachBaseContext(context) }
    }

    override fun onCreate(application: Application) {
        mLoader.forEach { it.onCreate(application) }
    }

    override fun onTerminate(application: Application) {
        mLoader.forEach { it.onTerminate(application) }
    }

    override fun initByFrontDesk(): List<() -> String> {
        return mLoader.flatMap { it.initByFrontDesk() }
    }

    override fun initByBackstage() {
        mLoader.forEach { it.initByBackstage() }
    }
}
