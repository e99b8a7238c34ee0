/*
 * Sends remote vehicle commands for finding the vehicle, doors, windows, seats and air
 * conditioning, then follows each accepted command with a polling task. Each control method
 * launches work on the stored view model and asks the repository to send the command. On success
 * it replaces the task kept for that command kind with one built from the VIN and the returned id;
 * on failure it passes false and a message to the callback. All state lives in this singleton, so
 * init must run before any control call, and stopAllPolling cancels the tasks that remain.
 */
package com.nordarex.iwall.control

import android.annotation.SuppressLint
import com.nordarex.iwall.data.repository.RemoteVehicleControlRepository
import com.nordarex.iwall.dto.RemoteVehicleControlInfo
import com.nordarex.lib_base.mvvm.vm.BaseViewModel

/**
 * 远程控制管理对象
 */
@SuppressLint("StaticFieldLeak")
object RemoteControlManager {
    /**
     * Set only by init; reading it before then throws UninitializedPropertyAccessException, so
     * every control method depends on init having run first.
     */
    lateinit var viewModel: BaseViewModel

    /**
     * Created anew on every init call, so a second init gives later commands a fresh repository.
     */
    lateinit var remoteVehicleControlRepository: RemoteVehicleControlRepository

    /**
     * There is one slot per command kind, so at most one task per kind is kept, and a new accepted
     * command of that kind cancels the old task.
     */
    private var pollingTaskFindVehicle: CoroutinePollingTask? = null //寻车轮询结果任务
    private var pollingTaskIsOpenWindow: CoroutinePollingTask? = null //开关窗轮询结果任务
    private var pollingTaskIsOpenDoor: CoroutinePollingTask? = null //开关门轮询结果任务
    private var pollingTaskChair: CoroutinePollingTask? = null ///座椅轮询结果任务
    private var pollingTaskAC: CoroutinePollingTask? = null //空调轮询结果任务

    //初始化
    fun init(viewModel: BaseViewModel) {
        this.viewModel = viewModel
        remoteVehicleControlRepository = RemoteVehicleControlRepository()
    }

    //寻车
    fun remoteControlFindVehicle(vin: String, imei: String, callback: (Boolean, String) -> Unit) {
        // The first lambda handles errors from the launched work, and its message goes through
        // toString, so a null message reaches the callback as the text "null".
        viewModel.launch({ callback(false, it.message.toString()) }) {
            val result = remoteVehicleControlRepository.findVehicle(vin, imei)
            if (result.isSuccess) {
                // Cancelling before reassigning stops the earlier find-vehicle task from running
                // on, with its old callback, after a repeat request replaces the slot.
                pollingTaskFindVehicle?.cancel()
                pollingTaskFindVehicle =
                    CoroutinePollingTask(vin, (result.data as RemoteVehicleControlInfo).id)
                // On success the callback is not called here; it is handed to the task together
                // with the interval value 5000.
                pollingTaskFindVehicle?.scheduleUpdate(5000, callback)
            } else {
                // A rejected command reports false with the repository's message and starts no
                // polling, leaving any earlier task of this kind untouched.
                callback(false, result.message)
            }
        }
    }

    //开关门
    fun remoteControlIsOpenDoor(
        vin: String,
        imei: String,
        isOpen: Boolean,
        callback: (Boolean, String) -> Unit
    ) {
        viewModel.launch({ callback(false, it.message.toString()) }) {
            val result = remoteVehicleControlRepository.controlDoor(vin, imei, isOpen)
            if (result.isSuccess) {
                pollingTaskIsOpenDoor?.cancel()
                pollingTaskIsOpenDoor =
                    CoroutinePollingTask(vin, (result.data as RemoteVehicleControlInfo).id)
                pollingTaskIsOpenDoor?.scheduleUpdate(5000, callback)
            } else {
                callback(false, result.message)
            }
        }
    }

    //开关窗
    fun remoteControlIsOpenWindow(
        vin: String,
        imei: String,
        isOpen: Boolean,
        callback: (Boolean, String) -> Unit
    ) {
        viewModel.launch({ callback(false, it.message.toString()) }) {
            val result = remoteVehicleControlRepository.controlWindow(vin, imei, isOpen)
            if (result.isSuccess) {
                pollingTaskIsOpenWindow?.cancel()
                pollingTaskIsOpenWindow =
                    CoroutinePollingTask(vin, (result.data as RemoteVehicleControlInfo).id)
                pollingTaskIsOpenWindow?.scheduleUpdate(5000, callback)
            } else {
                callback(false, result.message)
            }
        }

    }

    //座椅
    fun remoteControlChair(
        vin: String,
        imei: String,
        isOpen: Boolean,
        level: Int,
        time: Int,
        callback: (Boolean, String) -> Unit
    ) {
        viewModel.launch({ callback(false, it.message.toString()) }) {
            val result =
                remoteVehicleControlRepository.controlChair(vin, imei, isOpen, level, time)
            if (result.isSuccess) {
                pollingTaskChair?.cancel()
                pollingTaskChair =
                    CoroutinePollingTask(vin, (result.data as RemoteVehicleControlInfo).id)
                pollingTaskChair?.scheduleUpdate(5000, callback)
            } else {
                callback(false, result.message)
            }
        }
    }

    //空调
    fun remoteControlAC(
        vin: String,
        imei: String,
        isOpen: Boolean,
        temp: Float,//温度
        blow: Int,//风速等级
        time: Int,
        callback: (Boolean, String) -> Unit
    ) {
        viewModel.launch({ callback(false, it.message.toString()) }) {
            // The temp and blow values go to the repository as given, with no bounds check here.
            val result = remoteVehicleControlRepository.controlAC(
                vin, imei, isOpen, temp, blow, time
            )
            if (result.isSuccess) {
                pollingTaskAC?.cancel()
                pollingTaskAC =
                    CoroutinePollingTask(vin, (result.data as RemoteVehicleControlInfo).id)
                pollingTaskAC?.scheduleUpdate(5000, callback)
            } else {
                callback(false, result.message)
            }
        }
    }

    /**
     * 停止所有轮询
     */
    fun stopAllPolling() {
        // Only cancels; the slots keep their cancelled tasks, and a later command of the same kind
        // cancels that task again before replacing it.
        pollingTaskFindVehicle?.cancel()
        pollingTaskIsOpenWindow?.cancel()
        pollingTaskIsOpenDoor?.cancel()
        pollingTaskChair?.cancel()
        pollingTaskAC?.cancel()
    }
}
