/*
 * Holds a list of vehicles, each with a shared count, a maximum shared count, a picture URL, a
 * plate number, a name and a VIN.
 */
package com.nordarex.module_mine.entity

data class OwnerVehicleList(var vehicleList: List<Vehicle>) {

    data class Vehicle(
            var hasSharedCount: Int,
            var maxSharedCount: Double,
            var picUrl: String,
            var plateNumber: String,
            var vehicleName: String,
            var vin: String)
}
