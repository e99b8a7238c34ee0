package com.nordarex.module_serve.ui.view

import com.nordarex.module_serve.entity.CarGroupList

import router.RouteBundle

class CarVidioMonitorListItemArgs(
    private val data: CarGroupList.Row,
) : (RouteBundle) -> Unit {

    override fun invoke(it: RouteBundle) {
        // The destination reads the plate and VIN under these exact keys.
        it.putString("licensePlate", data.licensePlate)
            .putString("vin", data.vin)
    }
}
