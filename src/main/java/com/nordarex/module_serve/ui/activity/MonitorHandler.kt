/*
 * Runs the activity's timed UI work as messages on the looper it is given, reading and writing the
 * activity's fields and views directly through with(activity). The speed message re-posts itself
 * every second, and each of the two load-failed messages acts once. Within this handler, the
 * no-click message is re-posted only from the dialog's continue answer.
 */
package com.nordarex.module_serve.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.nordarex.module_serve.ui.dialog.LongTimeNoClickDialog
import listener.DialogListener

/**
 * Message loop of VideoMonitoringActivity: the network speed shown once a second, the timeouts
 * that show the load-failed layouts, and the pause with a dialog after five minutes untouched.
 */
internal class MonitorHandler(private val activity: VideoMonitoringActivity, looper: Looper) :
    Handler(looper) {

    override fun handleMessage(msg: Message) {
        with(activity) {
            when (msg.what) {
                UPDATE_NET_SPEED -> {
                    // The counters hold the bytes received since the last tick.
                    mBinding.llCarFrontCommonFlowSpeed.llFlowSpeedParent.text = "${mCarFrontKbInSecend / 1024}KB/s"
                    // Whole-number division: 3000 bytes shows 2KB/s, and anything under 1024 bytes
                    // shows 0KB/s.
                    mBinding.llDriverCommonFlowSpeed.llFlowSpeedParent.text = "${mDriverKbInSecend / 1024}KB/s"
                    // Clearing both counters after display keeps each tick to about one second of
                    // bytes instead of a running total.
                    mCarFrontKbInSecend = 0
                    mDriverKbInSecend = 0
                    sendEmptyMessageDelayed(UPDATE_NET_SPEED, 1000)
                }
                DISPLAY_CAR_FRONT_LOAD_FAILED_UI -> {
                    hideCarFrontLoadingUi()
                    displayCarFrontLoadFailedUi()
                }
                DISPLAY_DRIVER_LOAD_FAILED_UI -> {
                    hideDriverLoadingUi()
                    displayDriverLoadFailedUi()
                }
                LONG_TIME_NO_CLICK -> {
                    controlCarFrontPause()
                    controlDriverPause()
                    // Full screen is passed on if either stream is full screen.
                    LongTimeNoClickDialog.show(isCarFrontFullScreen || isDriverFullScreen, object : DialogListener {
                        override fun onOk() {
                            controlCarFrontPLay()
                            controlDriverPlay()
                            sendEmptyMessageDelayed(LONG_TIME_NO_CLICK, NO_CLICK_TIME_OUT)
                        }

                        override fun onCancel() {
                            finish()
                        }
                    })
                }
            }
        }
    }
}
