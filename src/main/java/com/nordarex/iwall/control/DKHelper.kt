/*
 * Sets up the Bluetooth key for a vehicle: it builds a BleRepository, hands it to DWControlManager
 * with the view model, and starts a connection unless one is in progress, tracking activation in
 * observable state.
 */
package com.nordarex.iwall.control

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.blankj.utilcode.util.Utils
import com.nordarex.iwall.ble.BleRepository
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.dylanc.activityresult.launcher.EnableBluetoothLauncher

object DKHelper {
    var isDKNotActived by mutableStateOf(true)


    //初始化蓝牙钥匙SDK
    fun init(viewModel: BaseViewModel, enableBluetoothLauncher: EnableBluetoothLauncher, vin:String, isOwner:Boolean = true) {
        //蓝牙钥匙初始化
        val bleRepository: BleRepository by lazy {
            BleRepository(Utils.getApp(), enableBluetoothLauncher,isOwner, vin)
        }
        DWControlManager.init(viewModel, bleRepository)

        //自动连接
        if (!bleRepository.isConnecting()) {
            // The status from the connect callback sets isDKNotActived: only 107 clears it, and
            // any other status sets it back to true.
            bleRepository?.startConnect { bool, status ->
                Log.e("AAA","ShareCarActivity status  =${status}   bool=${bool}")
                //107：钥匙已激活
                isDKNotActived = status != 107
            }
        }
    }

    //激活蓝牙钥匙
    fun activeDK(block: () -> Unit) {

    }


}
