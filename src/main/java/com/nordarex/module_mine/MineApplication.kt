/*
 * Gives the mine module an ApplicationLifecycle implementation whose callbacks are all empty, so
 * startup and shutdown run nothing here.
 */
package com.nordarex.module_mine

import android.app.Application
import android.content.Context
import com.nordarex.lib_base.app.ApplicationLifecycle

class MineApplication:ApplicationLifecycle {
    override fun onAttachBaseContext(context: Context) {

    }

    override fun onCreate(application: Application) {

    }

    override fun onTerminate(application: Application) {

    }

    /**
     * A fresh empty list on each call means no front-desk tasks.
     */
    override fun initByFrontDesk(): MutableList<() -> String> {
        return ArrayList()
    }
    override fun initByBackstage() {

    }
}
