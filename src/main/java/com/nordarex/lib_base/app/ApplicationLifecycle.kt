package com.nordarex.lib_base.app

import android.app.Application
import android.content.Context

/**
 * A module's part of the Application's life. Each module lists its implementation in
 * META-INF/services, and LoadModuleProxy hands every call on to all of them.
 */
interface ApplicationLifecycle {

    fun onAttachBaseContext(context: Context)

    fun onCreate(application: Application)

    fun onTerminate(application: Application)

    /**
     * 前台初始化: tasks run one after another on the main thread at start-up; each answers a line
     * for the log.
     */
    fun initByFrontDesk(): List<() -> String>

    /**
     * 后台初始化: runs off the main thread after start-up.
     */
    fun initByBackstage()
}
