package com.nordarex.lib_common

import android.app.Application
import android.content.Context
import com.nordarex.lib_base.app.ApplicationLifecycle

/**
 * mCommonApplication is set in onAttachBaseContext, so reading it earlier throws
 * UninitializedPropertyAccessException.
 */
class CommonApplication :ApplicationLifecycle{
    companion object {
        lateinit var mCommonApplication: CommonApplication
    }

    override fun onAttachBaseContext(context: Context) {
        mCommonApplication = this
    }

    override fun onCreate(application: Application) {

    }

    override fun onTerminate(application: Application) {

    }

    /**
     * Returns an empty list, so this module adds no front-desk init steps.
     */
    override fun initByFrontDesk(): List<() -> String> {
        return mutableListOf()
    }

    override fun initByBackstage() {

    }

}
