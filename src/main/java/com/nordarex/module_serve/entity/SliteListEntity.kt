/*
 * Holds a list of stations, each with location, fee and status values kept as strings plus
 * per-connector busy counts; every property has a default, so any of these classes can be built
 * with no arguments.
 */
package com.nordarex.module_serve.entity

data class SliteListEntity(
        var stationList: List<Station> = listOf()
) {
    data class Station(
            var address: String = "",
            var busyStatistic: List<BusyStatistic> = listOf(),
            var distance: String = "",
            var eleFee: String = "",
            var lat: String = "",
            var lng: String = "",
            var serviceFee: String = "",
            var stationId: String = "",
            var stationName: String = "",
            var stationStatusDesc: String = "",
            var stationStatus: String = "",
            var totalFee: String = "",
            var type: Int = 0,
            var typeDesc: String = "",
            var batteryTotal:String = "",
            var batteryFree:String = "",
            var queueNum:String = ""
    ) {
        /**
         * Free and total connector counts for one connector type at a station.
         */
        data class BusyStatistic(
                var connectorType: Int = 0,
                var freeNum: Int = 0,
                var totalNum: Int = 0
        )
    }
}
