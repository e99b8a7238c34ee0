/*
 * Implements the ApplicationLifecycle hooks for the login module with every hook left empty, and
 * initByFrontDesk returns a fresh empty list, so the module adds no front-desk initializers.
 */
package com.nordarex.module_login

import android.app.Application
import android.content.Context

import com.nordarex.lib_base.app.ApplicationLifecycle

class LoginApplication :ApplicationLifecycle{
    override fun onAttachBaseContext(context: Context) {

    }

    override fun onCreate(application: Application) {
    }
    override fun initByFrontDesk(): List<()->String> {
        return mutableListOf<()->String>()
    }
    override fun initByBackstage() {

    }

    override fun onTerminate(application: Application) {

    }
}
