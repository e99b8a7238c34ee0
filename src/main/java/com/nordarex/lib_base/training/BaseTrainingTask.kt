/*
 * Polls the subclass's getChargingSts on the main thread, sending each next request as soon as the
 * previous reply arrives. init creates the main-looper handler and starts polling; stop ends it.
 * Each acts directly on the main thread and otherwise posts a message to that handler. Polling
 * continues after success and after a failure whose message is exactly "C0701", and ends on any
 * other failure. A network listener registered at start restarts polling on reconnect, and the
 * chain counter keeps only the newest loop alive.
 */
package com.nordarex.lib_base.training

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import java.lang.ref.WeakReference

abstract class BaseTrainingTask : BaseViewModel() {
    /**
     * Set by init; sendTrainingMsg, restart and off-main-thread stop dereference it with !!, so
     * init must run first.
     */
    private var mTrainingHandler: Handler? = null

    private var mNetStatusListener: NetworkStatusListener? = null
    /**
     * Once true, the handler drops every message and reconnects no longer restart polling.
     */
    var isStop = false

    // Bumped on each restart; replies to an earlier chain's requests are dropped.
    private var chain = 0

    companion object {
        private val TAG = BaseTrainingTask::class.java.simpleName
        private const val TRAINING_MSG = 0x115
        private const val TRAINING_START_MSG = TRAINING_MSG + 1
        private const val TRAINING_STOP_MSG = TRAINING_START_MSG + 1
    }

    /**
     * Subclasses must always invoke callback, since only the callback schedules the next poll.
     */
    abstract fun getChargingSts(
        type: String,
        callback: (Boolean, Any?, Exception?) -> Unit
    )


    fun init() {
        mTrainingHandler = TrainingHandler(this)
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            startImp()
        } else {
            val message: Message = Message.obtain()
            message.what = TRAINING_START_MSG
            mTrainingHandler!!.sendMessage(message)
        }
    }


    private fun startImp() {
        mNetStatusListener = NetworkStatusListener(this)
        NetworkUtils.registerNetworkStatusChangedListener(mNetStatusListener)
        sendRequest()
    }

    fun stop() {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            stopImp()
        } else {
            mTrainingHandler!!.sendEmptyMessage(TRAINING_STOP_MSG)
        }
    }

    private fun stopImp() {
        if (mNetStatusListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(mNetStatusListener)
            mNetStatusListener = null
        }
        isStop = true
    }

    private fun sendRequest() {
        // E.g. a reply sent under chain 0 that arrives after a reconnect moved chain to 1 is
        // ignored.
        val current = chain
        getChargingSts("6") { success, _, exception ->
            if (current != chain) return@getChargingSts
            Log.d(TAG, "sendRequest: $success  exception?.message: ${exception?.message}")
            if (success) {
                // Posted without delay; if stop ran meanwhile, the handler's isStop check drops
                // it.
                sendTrainingMsg()
            } else {
                // A null exception or message never matches, so every other failure ends polling
                // until a reconnect.
                if (TextUtils.equals("C0701", exception?.message) && !isStop) {
                    sendTrainingMsg()
                }
            }
        }
    }

    fun sendTrainingMsg() {
        mTrainingHandler!!.sendEmptyMessage(TRAINING_MSG)
    }

    private fun restart() {
        // Bumping before removing queued polls means neither stale replies nor stale messages can
        // start a second loop.
        chain++
        mTrainingHandler!!.removeMessages(TRAINING_MSG)
        sendTrainingMsg()
    }

    /**
     * Holds the task weakly so queued messages don't keep it reachable; a collected or stopped
     * task makes each message a no-op.
     */
    class TrainingHandler(task: BaseTrainingTask) : Handler(Looper.getMainLooper()) {
        private val weakTask: WeakReference<BaseTrainingTask>

        init {
            weakTask = WeakReference(task)
        }

        override fun handleMessage(msg: Message) {
            val task = weakTask.get()
            if (task != null) {
                if (task.isStop) {
                    return
                }
                if (msg.what == TRAINING_MSG) {
                    task.sendRequest()
                } else if (msg.what == TRAINING_START_MSG) {
                    task.startImp()
                } else if (msg.what == TRAINING_STOP_MSG) {
                    task.stopImp()
                }
            }
        }
    }

    class NetworkStatusListener(task: BaseTrainingTask) : NetworkUtils.OnNetworkStatusChangedListener {
        private val weakTask: WeakReference<BaseTrainingTask>

        init {
            weakTask = WeakReference(task)
        }

        override fun onDisconnected() {
        }

        /**
         * Each reconnect restarts polling, so a loop that ended on an error resumes; a chain still
         * running is dropped, not doubled.
         * onDisconnected does nothing.
         */
        override fun onConnected(networkType: NetworkUtils.NetworkType) {
            val task = weakTask.get()
            Log.d(TAG, "NetworkStatusListener-onConnected: ")
            if (task != null && !task.isStop) {
                Log.d(TAG, "NetworkStatusListener-onConnected:StartTraining ")
                task.restart()
            }
        }
    }


}
