/*
 * Plain mutable data holders for scheduled upgrades: a list of records, each with vehicle, version
 * and timing fields plus OTAItem key/value content.
 */
package com.nordarex.module_mine.entity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * 预约升级
 */
data class OTAAppointEntity(
    var appointList: List<Appoint> = listOf()
) {
    /**
     * Every field has a default, so a record can be built with no arguments; isSelect is Compose
     * state, so changing it recomposes readers.
     */
    data class Appoint(
        var content: MutableList<OTAItem> = mutableListOf(),
        var plateNumber: String = "",
        var publishDate: Int = 0,
        var upgradeDuration: String = "",
        var upgradeTime: Int = 0,     //升级版本时间
        var upgradeVersion: String = "",
        var vehicleName: String = "",
        var isSelect: MutableState<Boolean> = mutableStateOf(false)
    )
}
