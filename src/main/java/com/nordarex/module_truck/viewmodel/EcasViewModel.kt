/*
 * Turns suspension button presses into Bluetooth command frames for the front, rear or left axle,
 * each built by AxleFrameBuilder and sent through BleKeyConnector with a logging write callback.
 * Every command method picks the axle by which of the three booleans it sets and the operation by
 * the trailing integer code. One loopJob slot is shared by the hold-to-repeat loop, the
 * three-second delayed memory save and the rest-loading timer, so starting or cancelling one of
 * them can end whichever other is pending. restLoading is Compose state raised by rest and cleared
 * by that timer.
 */
package com.nordarex.module_truck.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import android.bluetooth.BluetoothGattCharacteristic
import app.protocol.AxleFrameBuilder
import ble.key.BleKeyConnector
import callback.WriteCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.nordarex.iwall.helper.DKLOG
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.ui.AxleIntentType
import com.nordarex.module_truck.ui.checkSwitchMax
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class EcasViewModel : BaseViewModel() {
    val TAG = EcasViewModel::class.java.simpleName
    /**
     * Compose-backed flag; writes to it trigger recomposition of any composable that reads it,
     * though nothing in this class reads or changes it.
     */
    var checkState by mutableStateOf(true)
    /**
     * True from the moment rest sends its frame until the delayCancelLoading timer finishes or is
     * cancelled.
     */
    var restLoading by mutableStateOf(false)

    /**
     * Single slot for whichever timed coroutine is current; cancelDelay, stopLoopEvent, stop and
     * delayCancelLoading all cancel what is stored here.
     */
    private var loopJob: Job? = null
    /**
     * Own scope on the Default dispatcher, so loop and delay coroutines outlive individual calls
     * but not the ViewModel; onCleared cancels every job started here.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    /**
     * Interval between repeated frames in startLoopEvent: holding a button for two seconds sends
     * roughly four or five up or down frames.
     */
    val delayTime = 500L;

    /**
     * Each constant maps to exactly one true flag in buildRequestBytes: FRONT the first, REAR the
     * second, LEFT the third.
     */
    enum class AxleType { FRONT, REAR, LEFT }
    enum class ActionType { up, down }
    enum class MType { M1, M2 }

    /**
     * 发送事件 带延迟,用于 M1/M2 记忆高度 事件
     * @param type AxleType
     * @param mType MType
     */
    fun senDelayEvent(type: AxleType, mType: MType) {
        DKLOG("startLoopEvent:${type}${mType}")
        loopJob = scope.launch {
            try {
                // The save fires only if the press lasts three seconds; cancelDelay, stop or a new
                // loop cancels this delay, and the catch swallows that cancellation so no save
                // frame is sent.
                delay(3000)
                when (mType) {
                    MType.M1 -> saveM1(type)
                    MType.M2 -> saveM2(type)
                }
            } catch (e: CancellationException) {
                // 什么都不做，直接退出
                DKLOG("取消事件发送")
            }
        }
    }

    /**
     * 按钮事件：action 1 升、0 降、2 停，checked 为 false 时不发送。
     * type 为车型的悬架类型，后轴车型（[AxleIntentType.MAX]）操作后轴，其余操作前轴。
     */
    fun sendEvent(type: Int, action: Int, checked: Boolean) {
        DKLOG("sendEvent:$type$action$checked")
        if (!checked) return
        // Example: a type for which checkSwitchMax(MAX) is true with action 1 calls up(REAR),
        // which sends buildRequestBytes(false, true, false, 1). Action values other than 0, 1 and
        // 2 fall through the when and send nothing.
        val axle = if (type.checkSwitchMax(AxleIntentType.MAX)) AxleType.REAR else AxleType.FRONT
        when (action) {
            1 -> up(axle)
            0 -> down(axle)
            2 -> stop(axle)
        }
    }

    /**
     * Used to abort a pending M1/M2 save when the press ends early; it cancels any job in loopJob,
     * including a running repeat loop or rest timer.
     */
    fun cancelDelay() {
        DKLOG("cancelDelay")
        loopJob?.cancel()
        loopJob = null
    }
    /**
     * 启动循环事件
     *
     * @param type AxleType
     * @param action ActionType
     */
    fun startLoopEvent(type: AxleType, action: ActionType) {
        DKLOG("startLoopEvent:${type}${action}")
        // Cancels the previous loop first so two loops never send frames for the same or different
        // axles at once.
        stopLoopEvent()
        loopJob = scope.launch {
            // isActive is checked once per iteration, and the delay also ends on cancellation, so
            // the loop stops within one interval of stopLoopEvent.
            while (isActive) {
                when (action) {
                    ActionType.up -> up(type)
                    ActionType.down -> down(type)
                }
                delay(delayTime)
            }
        }
    }

    /**
     * 停止循环事件
     *
     */
    fun stopLoopEvent() {
        DKLOG("stopLoopEvent")
        loopJob?.cancel()
        loopJob = null
    }

    /**
     * Sends a frame with all axle flags false and code 0 after a 300 ms pause, through the base
     * class launch rather than this class's scope, so stopLoopEvent and cancelDelay do not affect
     * it.
     */
    fun sendEndEvent() {
        DKLOG("sendEndEvent")
        launch {
            delay(300)
            BleKeyConnector.getInstance()
                .sendCommand(AxleFrameBuilder.getInstance().buildRequestBytes(false, false, false, 0), bleWriteBack())
        }
    }

    /**
     * 向上命令
     *
     * @param type 车轴类型
     */
    fun up(type: AxleType) {
        DKLOG("up:${type}")
        when (type) {
            // Code 1 is the up operation here and in the repeat loop; down uses 2, stop 3, rest 4,
            // saveM1 5, saveM2 6, m1 7 and m2 8.
            AxleType.FRONT -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(true, false, false, 1),
                    bleWriteBack()
                )

            AxleType.REAR -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(false, true, false, 1),
                    bleWriteBack()
                )

            AxleType.LEFT -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(false, false, true, 1),
                    bleWriteBack()
                )
        }
    }

    /**
     * 电控悬架 停止按钮命令
     *
     * @param type 车轴类型
     */
    fun stop(type: AxleType) {
        DKLOG("stop:${type}")
        // Stopping also cancels the repeat loop or a pending delayed save, so no further up, down
        // or save frame follows the stop frame.
        cancelDelay()
        when (type) {
            AxleType.FRONT -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(true, false, false, 3),
                    bleWriteBack()
                )

            AxleType.REAR -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(false, true, false, 3),
                    bleWriteBack()
                )

            AxleType.LEFT -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(false, false, true, 3),
                    bleWriteBack()
                )
        }
        // The toast appears after the frame is handed to sendCommand, whether or not the write
        // later succeeds.
        ToastHelper.show("电控悬架停止")
    }
    /**
     * 加载 M1 记忆高度命令
     * @param type 车轴类型
     */
    fun m1(type: AxleType) {
        DKLOG("m1$type")
        when (type) {
            AxleType.FRONT -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(true, false, false, 7),
                    bleWriteBack()
                )

            AxleType.REAR -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(false, true, false, 7),
                    bleWriteBack()
                )

            AxleType.LEFT -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(false, false, true, 7),
                    bleWriteBack()
                )
        }
    }

    /**
     * 加载 M2 记忆高度命令
     * @param type 车轴类型
     */
    fun m2(type: AxleType) {
        DKLOG("m2$type")
        when (type) {
            AxleType.FRONT -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(true, false, false, 8),
                    bleWriteBack()
                )

            AxleType.REAR -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(false, true, false, 8),
                    bleWriteBack()
                )

            AxleType.LEFT -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(false, false, true, 8),
                    bleWriteBack()
                )
        }
    }

    /**
     * 加载休息高度命令
     * @param type 车轴类型
     */
    fun rest(type: AxleType) {
        DKLOG("rest:$type")
        // Set before the frame is sent, so the flag is already true even if the write fails.
        restLoading = true
        DKLOG("restLoading:$restLoading")
        when (type) {
            AxleType.FRONT -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(true, false, false, 4),
                    bleWriteBack()
                )

            AxleType.REAR -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(false, true, false, 4),
                    bleWriteBack()
                )

            AxleType.LEFT -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(false, false, true, 4),
                    bleWriteBack()
                )
        }
        // Cancels and replaces loopJob, so a repeat loop or delayed save started earlier ends here.
        delayCancelLoading()
    }

    fun delayCancelLoading() {
        DKLOG("delayCancelLoading")
        loopJob?.cancel()
        // The old job is cancelled before the new one is stored, so the slot holds only this timer
        // afterwards.
        loopJob = scope.launch {
            try {
                delay(3000)
            } catch (e: CancellationException) {
            }
            // Runs both after the full three seconds and after cancellation, because the catch
            // swallows the CancellationException; a later loop start or stop clears restLoading at
            // once.
            restLoading = false
        }
    }

    /**
     * 直接透传的 下降命令
     * @param type AxleType
     */
    fun down(type: AxleType) {
        DKLOG("down:${type}")
        when (type) {
            AxleType.FRONT -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(true, false, false, 2),
                    bleWriteBack()
                )

            AxleType.REAR -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(false, true, false, 2),
                    bleWriteBack()
                )

            AxleType.LEFT -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(false, false, true, 2),
                    bleWriteBack()
                )
        }
    }

    /**
     * 保存 M2 记忆高度命令
     * @param type 车轴类型
     */
    fun saveM2(type: AxleType) {
        DKLOG("saveM2$type")
        // Same frame shape as m2 but with code 6; only this method and saveM1 show a confirmation
        // toast.
        when (type) {
            AxleType.FRONT -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(true, false, false, 6),
                    bleWriteBack()
                )

            AxleType.REAR -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(false, true, false, 6),
                    bleWriteBack()
                )

            AxleType.LEFT -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(false, false, true, 6),
                    bleWriteBack()
                )
        }
        ToastHelper.show("记忆高度M2已生成")
    }
    /**
     * 保存 M1 记忆高度命令
     * @param type 车轴类型
     */
    fun saveM1(type: AxleType) {
        DKLOG("saveM1$type")
        when (type) {
            AxleType.FRONT -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(true, false, false, 5),
                    bleWriteBack()
                )

            AxleType.REAR -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(false, true, false, 5),
                    bleWriteBack()
                )

            AxleType.LEFT -> BleKeyConnector.getInstance()
                .sendCommand(
                    AxleFrameBuilder.getInstance().buildRequestBytes(false, false, true, 5),
                    bleWriteBack()
                )
        }
        // The confirmation is shown as soon as the frame is queued, not when the device answers.
        ToastHelper.show("记忆高度M1已生成")
    }


    /**
     * A new callback object is created for every command; both handlers only log, so neither
     * success nor failure changes any state in this class.
     */
    fun bleWriteBack(): WriteCallback<BleDevice> {
        DKLOG("bleWriteBack")
        return object : WriteCallback<BleDevice>() {
            override fun onWriteSuccess(
                device: BleDevice?,
                characteristic: BluetoothGattCharacteristic?
            ) {
                DKLOG("onWriteSuccess$device")
            }

            override fun onWriteFailed(device: BleDevice?, failedCode: Int) {
                DKLOG("onWriteFailed$device$failedCode")
                // Delegates to WriteCallback's own failure handling after logging the device and
                // failure code.
                super.onWriteFailed(device, failedCode)
            }
        }
    }


}
