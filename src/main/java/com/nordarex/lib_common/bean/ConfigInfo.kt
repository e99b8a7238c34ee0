/*
 * Mutable config holder: the tboxRmtAc defaults with their allowed-value lists, a hotLine string,
 * and two display flags. Every field defaults to zero, empty or false.
 */
package com.nordarex.lib_common.bean

data class ConfigInfo(
    var tboxRmtAcBlowLvlDefault: Int = 0,
    var tboxRmtAcBlowLvlReq: List<Int> = emptyList(),
    var tboxRmtAcTempDefault: Int = 0,
    var tboxRmtAcTempReq: List<Double> = emptyList(),
    var tboxRmtAcTimeExtremeDefault: Int = 0,
    var hotLine: String = "",
    var otaDisplay: Boolean = false,
    var batteryHeatingDisplay: Boolean = false
)
