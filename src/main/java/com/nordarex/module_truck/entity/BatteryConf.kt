/*
 * Holds the power battery settings as one mutable tree: an HTML function description, temperature
 * scale thresholds, reported battery readings and the state of issued commands. Every property has
 * a default (zero, empty string or false), so BatteryConf() builds a full tree with no nulls, and
 * each nested class can be created without arguments. Because these are data classes, equality
 * compares all nested values, but copy() is shallow, so a copy shares its nested objects with the
 * original.
 */
package com.nordarex.module_truck.entity

/**
 * 动力电池
 */
data class BatteryConf(
    var functionDescHtml: String = "",
    var tempAxis: TempAxis = TempAxis(),
    var reportData: ReportData = ReportData(),
    var issuedCommand: IssuedCommand = IssuedCommand()
) {
    //温度刻度
    data class TempAxis(
        var tempRange: TempRange = TempRange(),
        var tempHigh: TempHigh = TempHigh(),
        var tempLow: TempLow = TempLow(),
        var tempPref: TempPref = TempPref()
    ) {
        //上下限范围
        data class TempRange(
            var maxTemp: Int = 0,
            var minTemp: Int = 0
        )

        //制冷
        data class TempHigh(
            var maxTemp: Int = 0,
            var avgTemp: Int = 0,
            var toast: String = "",
            var coolingToast: String = ""
        )

        //预制热
        data class TempLow(
            var minTemp: Int = 0,
            var avgTemp: Int = 0,
            var toast: String = "",
            var heatingToast: String = ""
        )

        //偏好
        data class TempPref(
            var minTemp: Int = 0,
            var maxTemp: Int = 0,
            var toast: String = ""
        )
    }

    //上报数据
    data class ReportData(
        var batHeatSt: Int = 0,
        var batCoolSt: Int = 0,
        var batTempMax: Int = 0,
        var batTempMin: Int = 0,
        var batTempAvg: Int = 0,
        var batLastExecSuccVer: Long = 0L,
        var batLastExecSuccVerSrc: Int = 0,
        var batSchedHeatTime: String = "",
        var batSchedCoolTime: String = "",
        var batLastSchedVer: Long = 0L,
        var batLastSchedVerSrc: Int = 0,
        var batSoc: String = "",
        var totalMileage: String = ""
    )

    /**
     * Tracks command progress with separate heating and cooling flags for reserving, modifying,
     * cancelling and reserved states, plus appointTime, which defaults to 0. Nothing here stops
     * several flags from being true together, so keeping them consistent is up to the code that
     * sets them.
     */
    data class IssuedCommand(
        var reservingHeating: Boolean = false,
        var reservingCooling: Boolean = false,
        var modifyingHeating: Boolean = false,
        var modifyingCooling: Boolean = false,
        var cancellingHeating: Boolean = false,
        var cancellingCooling: Boolean = false,
        var reservedHeating: Boolean = false,
        var reservedCooling: Boolean = false,
        var appointTime: Long = 0L
    )
}
