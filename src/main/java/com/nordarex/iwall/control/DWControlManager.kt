/*
 * Sends vehicle commands either as Bluetooth key instructions through the DKAuthSDK singleton or
 * as remote requests through RemoteControlManager. init must run before any command: it hands the
 * view model to RemoteControlManager and stores the repository that isBleCanUse reads. Find, door
 * and window commands pick their path from the Bluetooth connection state. Seat and air
 * conditioning commands go to RemoteControlManager only. Every command reports its outcome through
 * a (success, message) callback.
 */
package com.nordarex.iwall.control

import com.nordarex.iwall.ble.BleRepository
import com.nordarex.iwall.constants.Instruction
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.elvishew.xlog.XLog
import com.calleza.blekeylib.DKAuthSDK

/**
 * 车辆控制管理器
 */
object DWControlManager {

    /**
     * Set only by init. Calling findVehicle, isOpenDoor or isOpenWindow before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bleRepository: BleRepository

    /**
     * RemoteControlManager gets the view model first, so the remote path is ready by the time the
     * Bluetooth path can be used.
     */
    fun init(viewModel: BaseViewModel, bleRepository: BleRepository){
        RemoteControlManager.init(viewModel)
        this.bleRepository = bleRepository
    }


    /**
     * 车辆控制 - 寻车
     * 蓝牙已连接时走蓝牙指令，否则走远程控制
     */
    fun findVehicle(vin: String, imei: String, callback: (Boolean, String) -> Unit) {
        // BLE is checked on every call, not cached. The BLE branch reports back once the instruction is issued.
        if (isBleCanUse()) {
            XLog.i("BLE====findVehicle====begin(packageInstruction)")
            // Uses the same permission mask and type arguments as the door and window commands.
            // Any exception it throws reaches the caller, and the callback is then not invoked.
            DKAuthSDK.getInstance().packageInstruction(Instruction.FIND_VEHICLE, "", 2)
            XLog.i("BLE====findVehicle====end(packageInstruction)")
            callback(true, "")
        } else {
            // The callback is handed on unchanged, so RemoteControlManager decides when and with
            // what result it fires.
            RemoteControlManager.remoteControlFindVehicle(vin, imei, callback)
        }


    }


    /**
     * 车门控制
     * true开，false锁
     */
    fun isOpenDoor(vin: String, imei: String, isOpen: Boolean, callback: (Boolean, String) -> Unit) {

        if (isBleCanUse()) {
            XLog.i("BLE====isOpenDoor====begin(packageInstruction)")
            // isOpen picks the instruction. For example, isOpen = false sends
            // Instruction.CLOSE_DOOR.
            DKAuthSDK.getInstance().packageInstruction(if (isOpen) Instruction.OPEN_DOOR else Instruction.CLOSE_DOOR, "", 2)
            XLog.i("BLE====isOpenDoor====end(packageInstruction)")
            // Reports success as soon as packaging returns, without waiting for any reply from the
            // vehicle.
            callback(true, "")
        } else {
            RemoteControlManager.remoteControlIsOpenDoor(vin, imei, isOpen, callback)
        }

    }



    /**
     * 车窗控制
     * true开窗，false关窗
     */
    fun isOpenWindow(vin: String, imei: String, isOpen: Boolean, callback: (Boolean, String) -> Unit) {

        if (isBleCanUse()) {
            XLog.i("BLE====isOpenWindow====begin(packageInstruction)")
            // isOpen = true sends Instruction.OPEN_WINDOW, and false sends CLOSE_WINDOW.
            DKAuthSDK.getInstance().packageInstruction(if (isOpen) Instruction.OPEN_WINDOW else Instruction.CLOSE_WINDOW, "", 2)
            XLog.i("BLE====isOpenWindow====end(packageInstruction)")
            callback(true, "")
        } else {
            RemoteControlManager.remoteControlIsOpenWindow(vin, imei, isOpen, callback)
        }

    }

    /**
     * 座椅控制
     */
    fun controlChair(vin: String, imei: String, isOpen: Boolean, level: Int, time: Int, callback: (Boolean, String) -> Unit){
        // There is no Bluetooth branch, so this goes remote even while Bluetooth is connected.
        RemoteControlManager.remoteControlChair(vin, imei, isOpen, level, time, callback)
    }

    /**
     * 空调控制
     */
    fun controlAC(vin: String, imei: String, isOpen: Boolean, temp: Float, blow: Int, time: Int, callback: (Boolean, String) -> Unit){
        // temp, blow and time are passed through unchanged. No range check is done here.
        RemoteControlManager.remoteControlAC(vin, imei, isOpen, temp, blow, time, callback)
    }

    /**
     * Reads the connection state on every call, so a disconnect between two commands switches the
     * second one to the remote path.
     */
    private fun isBleCanUse() = bleRepository.isConnected()

    private fun isRemoteControlCanUse() = false


}
