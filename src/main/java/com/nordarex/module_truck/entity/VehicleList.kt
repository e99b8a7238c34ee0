/*
 * Holds a list of VehicleEntity items, empty by default, next to nested Vehicle types whose fields
 * all have defaults, so each can be built with no arguments.
 */
package com.nordarex.module_truck.entity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class VehicleList(
    var vehicleList: List<VehicleEntity> = emptyList()
) {

    /**
     * select is Compose state, so changing its value recomposes readers; copy() keeps the same
     * MutableState instance in both copies.
     */
    data class Vehicle(
        var select: MutableState<Boolean> = mutableStateOf(false),
        var baseInfo: BaseInfo = BaseInfo(),
        var bleInfo: BleInfo = BleInfo(),
        var isOwner: Boolean = false,
        var updateTime: Long = 0,
    ) {

        data class BaseInfo(
            var name: String = "",
            var picUrl: String = "",
            var plateNumber: String = "",
            var vin: String = ""
        )

        data class BleInfo(
            var dkID: String = "",
            var isActivatedBlueToothKey: Boolean = false,
        )
    }
}
