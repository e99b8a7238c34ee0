/*
 * Runs one vehicle's BLE DK connection by building a fixed chain of BleHandler steps and starting
 * it from a StartHandler, while tracking whether a run is in flight and the status it ended with.
 * The steps run in this order: permission, BLE init, ActiveDKHandler for owners or PullDKHandler
 * otherwise, download, connect and auth. stopConnect cancels and drops the chain, so the next
 * startConnect builds a fresh one. A data listener registered at construction relays SDK packets
 * through SlipUtil framing.
 */
package com.nordarex.iwall.ble

import android.app.Application
import com.nordarex.iwall.ble.handlers.ActiveDKHandler
import com.nordarex.iwall.ble.handlers.AuthHandler
import com.nordarex.iwall.ble.handlers.DownloadDKHandler
import com.nordarex.iwall.ble.handlers.InitBleHandler
import com.nordarex.iwall.ble.handlers.PermissionBleHandler
import com.nordarex.iwall.ble.handlers.PullDKHandler
import com.nordarex.iwall.ble.handlers.StartConnectHandler
import com.nordarex.iwall.ble.handlers.StartHandler
import com.nordarex.iwall.util.SlipUtil
import com.nordarex.iwall.util.VehicleBasicInfoManager
import com.nordarex.lib_common.helper.BluetoothUtils
import com.dylanc.activityresult.launcher.EnableBluetoothLauncher
import com.elvishew.xlog.XLog
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.callback.vehicle.BlePCIAnalysisCallBack

class BleRepository(private val application: Application,private val enableBluetoothLauncher:EnableBluetoothLauncher,private val isOwner: Boolean,private val vin:String) {

    /**
     * Every handler of the current chain, kept so clearHandlerList can cancel them all.
     */
    private val mHandlerlist = ArrayList<BleHandler>()

    private var mStartHandler: StartHandler? = null
    private var mActiveHandler: ActiveDKHandler? = null
    /**
     * Cleared by the wrapped callback when the chain finishes or reports ConnectCancel.
     */
    private var mIsConnecting = false
    /**
     * Last status a run ended with, ConnectCancel after stopConnect, and 0 before any run.
     */
    private var mBleConnectStatus = 0

    init {
        addDKDataListener()
    }




    fun startConnect(callback: (Boolean, Int) -> Unit) {
        // Rejects a second start while a chain exists and is still running; the running chain
        // keeps its own callback.
        if (mStartHandler!=null&&mIsConnecting) {
            callback(false, BleConnectStatus.Connecting)
            return
        }
        mIsConnecting = true
        // The chain is built lazily, so after stopConnect nulls it the next call builds a new one.
        if (mStartHandler==null){
            buidlerConnectList()
        }
        // Starts with an empty params map; the wrapped callback clears the in-flight flag and
        // stores the status before passing both on.
        mStartHandler?.handleTask(HashMap<String, Any>(), callback = { it, status ->
            mIsConnecting = false
            mBleConnectStatus = status
            callback(it, status)
        })
    }

    fun isConnecting() = mIsConnecting
    fun isConnected() = (mBleConnectStatus == BleConnectStatus.AuthSuccessed)
    /**
     * mActiveHandler is set only once an owner chain has been built, so non-owners and
     * repositories not yet started get the failure string.
     */
    fun activeDK(callback: (Boolean, String) -> Unit){
        if(mActiveHandler==null){
            callback(false,"未初始化蓝牙")
        }else{
            mActiveHandler?.activate(vin,callback)
        }
    }


    fun openBluetooth(block: (Boolean) -> Unit) {
        BluetoothUtils.openBluetooth(enableBluetoothLauncher) {
            // The block runs only when Bluetooth ends up enabled; a refusal never invokes it.
            if (it) {
                block(it)
            }
        }
    }
    /**
     * Cancels every step so a chain still in progress ends with `ConnectCancel`, and records
     * `ConnectCancel` at once so `isConnected` no longer reports an earlier connection.
     */
    fun stopConnect() {
        clearHandlerList()
        mStartHandler = null
        mBleConnectStatus = BleConnectStatus.ConnectCancel
        // The SDK's stop result is ignored.
        DKAuthSDK.getInstance().stopBleConnection { _, _ ->

        }
    }

    /**
     * Links the handlers back to front, each setNext naming the step that runs after it.
     */
    private fun buidlerConnectList() {
        clearHandlerList()
        val authHandler = AuthHandler()
        val startConnectHandler =
            StartConnectHandler(VehicleBasicInfoManager.serviceUUID,VehicleBasicInfoManager.readUUID,VehicleBasicInfoManager.writeUUID)
        startConnectHandler.setNext(authHandler)

        val downloadDKHandler = DownloadDKHandler(vin)
        downloadDKHandler.setNext(startConnectHandler)


        // Owners keep their handler in mActiveHandler for later activeDK calls.
        val btKHandler: BleHandler = if (isOwner) ActiveDKHandler(vin).also {
            mActiveHandler=it
        } else PullDKHandler(vin)

        btKHandler.setNext(downloadDKHandler)
        val initBleHandler = InitBleHandler(application,VehicleBasicInfoManager.serviceUUID,VehicleBasicInfoManager.readUUID,VehicleBasicInfoManager.writeUUID)
        initBleHandler.setNext(btKHandler)
        val permissionHandler = PermissionBleHandler(enableBluetoothLauncher)
        permissionHandler.setNext(initBleHandler)
        val startHandler = StartHandler()
        startHandler.setNext(permissionHandler)
        mStartHandler = startHandler


        // Listed in run order so clearHandlerList can cancel each one.
        mHandlerlist.add(startHandler)
        mHandlerlist.add(permissionHandler)
        mHandlerlist.add(initBleHandler)
        mHandlerlist.add(btKHandler)
        mHandlerlist.add(downloadDKHandler)
        mHandlerlist.add(startConnectHandler)
        mHandlerlist.add(authHandler)
        // Publishes this repository's VIN globally; the most recently built chain sets it.
        BleConstants.VIN = vin
    }
    private fun clearHandlerList() {
        mHandlerlist.forEach {
            it.cancel()
        }
        mHandlerlist.clear()
    }

    /**
     * Called from init, so each instance registers its own listener on the SDK singleton.
     */
    private fun addDKDataListener() {
        DKAuthSDK.getInstance().addDataAnslysisListener(object : BlePCIAnalysisCallBack {
            override fun packInstruction(packageInstruction: ByteArray?) {
                XLog.i("BLE====addDataAnslysisListener====packInstruction$packageInstruction")
                // Outgoing packets are wrapped by SlipUtil.packSLIPPage before the SDK sends them.
                val sLIPPage = SlipUtil.packSLIPPage(packageInstruction)
                DKAuthSDK.getInstance().sendInstruction(sLIPPage)
            }

            override fun vehcileReturnInstruction(data: ByteArray?) {
                XLog.i("BLE====addDataAnslysisListener====vehcileReturnInstruction$data")
                // Incoming vehicle data is unwrapped by SlipUtil.unpackSLIP and handed back to the
                // SDK to split.
                val uNPackSLIP = SlipUtil.unpackSLIP(data)
                DKAuthSDK.getInstance().splitInstruction(uNPackSLIP)

            }

            // Errors are only logged; the code argument is not used.
            override fun errorResponse(code: String?, data: ByteArray?) {
                XLog.i("BLE====addDataAnslysisListener====errorResponse$data")
            }

            override fun reportedErrorData(data: ByteArray?) {
                XLog.i("BLE====addDataAnslysisListener====reportedErrorData$data")
            }
        })
    }

}
