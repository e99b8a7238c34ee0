/*
 * Plain data holders for a vehicle list, where each vehicle carries its identity fields, a sharing
 * window stored as start and end Long values, remaining days and a nested SharedAuth record.
 */
package com.nordarex.module_mine.entity

data class DriverVehicleList(var vehicleList: List<Vehicle>) {

    data class Vehicle(
        var picUrl: String,
        var plateNumber: String,
        var sharedAuth: SharedAuth,
        var sharedEndTime: Long,
        var remainDay: Int,
        var sharedStartTime: Long,
        var vehicleName: String,
        var vin: String
    ) {

        data class SharedAuth(
            var blueTooth: Int,
            var ivi: Int,
            var ota: Int,
            var remoteControl: Int
        )


    }

}
