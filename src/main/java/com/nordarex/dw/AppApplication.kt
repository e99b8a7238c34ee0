package com.nordarex.dw

import android.app.Application

import androidx.multidex.MultiDex
import dagger.hilt.android.HiltAndroidApp

import com.blankj.utilcode.util.ProcessUtils
import com.nordarex.iwall.helper.AppLogger
import com.nordarex.module_main.helper.InitHelper
import com.didichuxing.doraemonkit.DoKit

@HiltAndroidApp
class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Setup runs only when the current process name equals the package name; otherwise onCreate does nothing
        // beyond super.
        if (ProcessUtils.getCurrentProcessName() == packageName) {
            MultiDex.install(this)
            DoKit.Builder(this).build()
            InitHelper.initSDK()
            AppLogger.init(this)
        }
    }
}
