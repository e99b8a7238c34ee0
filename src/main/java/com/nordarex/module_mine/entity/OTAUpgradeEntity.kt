/*
 * Describes upgrades still to be applied, each pairing vehicle and version fields with a list of
 * OTAItem content entries.
 */
package com.nordarex.module_mine.entity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class OTAUpgradeEntity(
    //可更新列表
    var upgradeList: List<Upgrade> = emptyList(),

    ) {
    data class Upgrade(
        var plateNumber: String = "",
        var publishDate: Int = 0,
        var upgradeVersion: String = "",
        var vehicleName: String = "",
        var isSelect: MutableState<Boolean> = mutableStateOf(false),
        var content: MutableList<OTAItem> = mutableListOf()
    )
}
