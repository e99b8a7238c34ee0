package com.nordarex.module_serve.ui.activity

import listener.DialogListener

/**
 * Answer of the mobile-data dialog: continue starts both streams, quit closes the screen.
 */
internal class MobileFlowConfirmCallback(private val activity: VideoMonitoringActivity) : DialogListener {
    override fun onOk() {
        activity.startRealPlay()
    }

    override fun onCancel() {
        activity.finish()
    }
}
