package com.nordarex.module_truck

import android.app.Application
import android.content.Context
import com.elvishew.xlog.XLog
import com.nordarex.lib_base.app.ApplicationLifecycle

class TruckApplication: ApplicationLifecycle {
    override fun onAttachBaseContext(context: Context) {

    }

    override fun onCreate(application: Application) {
        // The truck screens (ScanQRCodeActivity) and the key layer log through XLog, which nothing
        // else starts.
        XLog.init()
    }

    override fun onTerminate(application: Application) {

    }

    /**
     * Returns a new empty list on each call, so this module adds no tasks here.
     */
    override fun initByFrontDesk(): MutableList<() -> String> {
        return ArrayList()
    }
    override fun initByBackstage() {

    }
}
