/*
 * Vehicle callback with an empty body that ignores the VehicleEntity it receives.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.module_truck.entity.VehicleEntity

internal object VehicleLocationEmptyCallback : (VehicleEntity) -> Unit {
    override fun invoke(vehicle: VehicleEntity) = Unit
}
