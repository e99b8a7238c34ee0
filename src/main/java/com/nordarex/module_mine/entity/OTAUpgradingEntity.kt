/*
 * Describes upgrades in progress, each with vehicle and version text plus integer progress,
 * publish date and upgrade time; every field defaults to empty or zero.
 */
package com.nordarex.module_mine.entity

data class OTAUpgradingEntity(
    //更新中列表
    var upgradingList: List<Upgrading> = emptyList()
) {
    data class Upgrading(
        var plateNumber: String = "",
        var progress: Int = 0,
        var publishDate: Int = 0,
        var upgradeDuration: String = "",
        var upgradeTime: Int = 0,
        var upgradeVersion: String = "",
        var vehicleName: String = "",
    )
}
