/*
 * Sends BLE vehicle commands for the door, the window and finding the car by writing the encoded
 * instruction repeatedly in a coroutine loop. At the same time it posts a matching message to
 * BleKeyHelper's handler after LOOP_DURATION. Each public method first stores the caller's block
 * in BleKeyHelper.commandResult, so a newer command replaces the previous block. Only one loop
 * runs at a time, because starting a loop cancels the current one.
 */
package com.nordarex.iwall.helper.control

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Message
import ble.key.BleKeyConnector
import callback.WriteCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import codec.HexCodec
import com.nordarex.blekeylib.Instruct.InstructManager
import com.nordarex.iwall.helper.AppLogger
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.iwall.helper.DKLOG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BleControlImp : IControl {
    val TAG = BleControlImp::class.java.simpleName
    /**
     * Only loopJob is ever cancelled; the scope itself stays alive for the life of this object.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private var loopJob: Job? = null
    /**
     * Reset to 0 and logged on each start, while the loop counts its writes in its own local
     * variable.
     */
    var count = 0

    override fun OpenDoor(open: Boolean, block: (Boolean) -> Unit) {
        // Overwrites any block stored by an earlier, still-running command.
        BleKeyHelper.commandResult = block
        startLoopEvent(open, ActionType.DOOR)

        val msg = Message.obtain()
        msg.what = BleKeyHelper.OPEN_DOOR
        // arg1 carries the direction: 1 means open and 0 means close.
        msg.arg1 = if (open) 1 else 0
        BleKeyHelper.getHandler().sendMessageDelayed(msg, BleKeyHelper.LOOP_DURATION)
    }

    override fun OpenWindow(open: Boolean, block: (Boolean) -> Unit) {
        BleKeyHelper.commandResult = block
        startLoopEvent(open, ActionType.WINDOW)

        val msg = Message.obtain()
        msg.what = BleKeyHelper.WINDOW
        msg.arg1 = if (open) 1 else 0
        BleKeyHelper.getHandler().sendMessageDelayed(msg, BleKeyHelper.LOOP_DURATION)
    }

    override fun findVehicle(block: (Boolean) -> Unit) {
        BleKeyHelper.commandResult = block
        startLoopEvent(type = ActionType.FINDCAR)

        BleKeyHelper.getHandler().sendEmptyMessageDelayed(BleKeyHelper.FIND_VEHICLE, BleKeyHelper.LOOP_DURATION)
    }

    enum class ActionType{
        DOOR, WINDOW, FINDCAR
    }

    // Resends the command every 100 ms; the loop stops when the counter reaches 10.
    fun startLoopEvent(open:Boolean = true, type: ActionType) {
        DKLOG("count:$count  open:$open")
        // Cancels the previous loop so that two commands never write interleaved.
        stopLoopEvent()
        count = 0
        loopJob = scope.launch {
            // Local to each loop, so a restarted loop always counts from zero.
            var sent = 0
            while (isActive) {
                sent++
                when(type){
                    ActionType.DOOR -> {
                        // Open sends command 04 and close sends 01.
                        if (open) {
                            BleKeyConnector.getInstance().sendCommand(HexCodec.toBytes(
                                InstructManager.getInstance().requestCommand04()), bleWriteBack())
                        } else {
                            BleKeyConnector.getInstance().sendCommand(HexCodec.toBytes(
                                InstructManager.getInstance().requestCommand01()), bleWriteBack())
                        }
                    }
                    ActionType.WINDOW ->{
                        // Open sends command 41 and close sends 44.
                        if (open) {
                            BleKeyConnector.getInstance().sendCommand(HexCodec.toBytes(
                                InstructManager.getInstance().requestCommand41()), bleWriteBack())
                        } else {
                            BleKeyConnector.getInstance().sendCommand(HexCodec.toBytes(
                                InstructManager.getInstance().requestCommand44()), bleWriteBack())
                        }
                    }
                    ActionType.FINDCAR ->{
                        BleKeyConnector.getInstance().sendCommand(HexCodec.toBytes(InstructManager.getInstance().requestCommand42()), bleWriteBack())
                    }
                }

                // On the tenth pass sent is 10 and cancel() marks the job cancelled. The following
                // delay(100) then throws CancellationException, which ends the loop after exactly
                // 10 writes spaced about 100 ms apart.
                if (sent == 10) {
                    cancel()
                }
                delay(100)
            }
        }
    }

    fun stopLoopEvent() {
        loopJob?.cancel()
        loopJob = null
    }

    /**
     * Wraps block in a write callback; callers here pass nothing, so the default no-op is used.
     */
    private fun bleWriteBack(block: (Boolean) -> Unit = {}): WriteCallback<BleDevice> {
        return object : WriteCallback<BleDevice>() {
            override fun onWriteFailed(device: BleDevice?, erroCode: Int) {
                super.onWriteFailed(device, erroCode)
                AppLogger.debug(TAG, "onWriteFailed")

                block.invoke(false)

                // A failed write also triggers a log upload.
                AppLogger.uploadLogs()
            }

            override fun onWriteSuccess(device: BleDevice?, characteristic: BluetoothGattCharacteristic?) {
                AppLogger.debug(TAG, "onWriteSuccess")
                block.invoke(true)
            }
        }
    }

}
