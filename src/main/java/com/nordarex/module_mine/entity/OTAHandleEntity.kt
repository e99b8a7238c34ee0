/*
 * Data holders for handled upgrade records, which add failMsg, operateType and phoneNumber and
 * keep upgradeTime as a Long.
 */
package com.nordarex.module_mine.entity

data class OTAHandleEntity(
    var handleList: List<Handle> = listOf()
) {
    data class Handle(
        var content: List<OTAItem> = mutableListOf(),
        var failMsg: String = "",
        var operateType: Int = 0,
        var phoneNumber: String = "",
        var plateNumber: String = "",
        var publishDate: Int = 0,
        var upgradeTime: Long = 0,
        var upgradeVersion: String = "",
        var vehicleName: String = "",
    )
}
