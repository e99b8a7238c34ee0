package com.nordarex.dw

import android.app.Application

import androidx.multidex.MultiDex

import com.blankj.utilcode.util.q0_2
import com.nordarex.iwall.helper.AppLogger
import com.nordarex.module_main.helper.InitHelper
import com.didichuxing.doraemonkit.DoKit

class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Setup runs only when q0_2.b() equals the package name; otherwise onCreate does nothing
        // beyond super.
        if (q0_2.b() == packageName) {
            MultiDex.install(this)
            DoKit.Builder(this).build()
            InitHelper.initSDK()
            AppLogger.init(this)
        }
    }
}
