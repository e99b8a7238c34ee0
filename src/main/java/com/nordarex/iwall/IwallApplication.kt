/*
 * Implements every ApplicationLifecycle hook as empty, so this module adds no startup, init or
 * teardown work.
 */
package com.nordarex.iwall

import android.app.Application
import android.content.Context

import com.nordarex.lib_base.app.ApplicationLifecycle

class IwallApplication :ApplicationLifecycle {

    override fun onAttachBaseContext(context: Context) {
    }

    override fun onCreate(application: Application) {
    }

    /**
     * 前台初始化
     */
    override fun initByFrontDesk(): List<()->String> {
        // An empty list means no front-desk init tasks are run.
        return arrayListOf()
    }

    /**后台初始化*/
    override fun initByBackstage() {
    }

    override fun onTerminate(application:Application) {
    }

}
