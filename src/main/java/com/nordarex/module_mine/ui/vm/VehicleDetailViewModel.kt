/*
 * Loads one vehicle's details by VIN into the vehicle LiveData and renames the vehicle, exposing
 * any rename error text as Compose state for the name field.
 */
package com.nordarex.module_mine.ui.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_mine.api.MineRepository
import com.nordarex.module_mine.entity.VehicleDetailList

/**
 *     desc   : 车辆详情
 */
class VehicleDetailViewModel : BaseViewModel() {
    private val mineRepository: MineRepository by lazy { MineRepository() }

    var errorCarNameStr by mutableStateOf("")

    var vehicle = MutableLiveData<VehicleDetailList>()

    fun getVehicleDetail(vin: String) {
        launchNet(true, requst = {
            mineRepository.getVehicleDetail(vin)
        }, result = {
            vehicle.value = it
        })
    }

    fun updateMyVehicle(name: String, vin: String, block: () -> Unit) {
        // On error, message.toString() turns a null message into the text "null"; on success a
        // toast is shown and errorCarNameStr is cleared before block runs.
        launchNet(requst = {
            mineRepository.updateMyVehicle(name, vin)
        }, error = {
            errorCarNameStr = it.message.toString()
        }, result = {
            ToastHelper.show("车辆名称修改成功")
            errorCarNameStr = ""
            block()
        })
    }
}
