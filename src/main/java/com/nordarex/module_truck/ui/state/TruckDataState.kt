/*
 * Closed result of loading truck data: HasTruck carries a replaceable VehicleEntity, and
 * VirtualTruck and NetError are data-free singletons.
 */
package com.nordarex.module_truck.ui.state

import com.nordarex.module_truck.entity.VehicleEntity

sealed class TruckDataState {
    class HasTruck(var truckData : VehicleEntity) : TruckDataState()
    object VirtualTruck : TruckDataState()
    object NetError : TruckDataState()

}
