/*
 * No-argument action that shows the same fixed vehicle-location-failed toast text.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.lib_base.utils.ToastHelper

internal object VehicleLocationFailedToast : () -> Unit {
    override fun invoke() {
        ToastHelper.show("车辆位置获取失败")
    }
}
