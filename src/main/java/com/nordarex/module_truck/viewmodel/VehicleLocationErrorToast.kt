/*
 * Error handler that ignores the DWException's details and shows a fixed toast saying the vehicle
 * location could not be fetched.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.lib_base.mvvm.vm.DWException
import com.nordarex.lib_base.utils.ToastHelper

internal object VehicleLocationErrorToast : (DWException) -> Unit {
    override fun invoke(e: DWException) {
        ToastHelper.show("车辆位置获取失败")
    }
}
