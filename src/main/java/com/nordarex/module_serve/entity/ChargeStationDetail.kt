/*
 * A mutable data holder for station details, including a list of free and total counts keyed by
 * connector type.
 */
package com.nordarex.module_serve.entity

/**
 * Every property has a default, so an instance can be built with no arguments; all values except
 * supplyType are strings.
 */
data class ChargeStationDetail(
    var address: String="",
    var businessTime: String="",
    var busyStatistic: List<BusyStatistic> =emptyList(),
    var distance:String="",
    var eleFee: String="",
    var lat: String="",
    var lng: String="",
    var parkFee: String="",
    var serviceFee: String="",
    var stationId: String="",
    var stationName: String="",
    var stationStatus: String="",
    var stationStatusDesc: String="",
    var stationTel: String="",
    var supplyType: Int=0,
    var totalFee: String="",
    var swapFee: String="",
    var batteryTotal: String="",
    var batteryFree: String="",
    var queueNum: String=""

) {
    /**
     * Nothing here keeps freeNum at or below totalNum.
     */
    data class BusyStatistic(
        var connectorType: Int=0,
        var freeNum: Int=0,
        var totalNum: Int=0
    )
}
