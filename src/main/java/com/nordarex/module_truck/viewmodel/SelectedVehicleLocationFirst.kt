/*
 * Passes the given entity straight to block and returns after it.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.module_truck.entity.VehicleEntity

internal suspend fun selectedVehicleLocationFirst(entity: VehicleEntity, block: (VehicleEntity) -> Unit) {
    block(entity)
}
