/*
 * Read-only journey record holding route, vehicle, timestamps kept as strings, an integer state,
 * and start and end stations each given as coordinates plus a radius.
 */
package com.nordarex.lib_common.bean

data class JourneyDetailEntity(
    val beginTime: String,
    val endStation: EndStation,
    val firstEnterTime: String,
    val arrivedTime: String,
    val journeyId: Long,
    val plate: String,
    val routeId: Long,
    val routeName: String,
    val startStation: StartStation,
    val state: Int,
    val vin: String
) {
    /**
     * EndStation and StartStation share identical fields yet stay distinct types, so neither
     * substitutes for the other.
     */
    data class EndStation(
        val id: Long,
        val latitude: Double,
        val longitude: Double,
        val radius: Double
    )

    data class StartStation(
        val id: Long,
        val latitude: Double,
        val longitude: Double,
        val radius: Double
    )
}
