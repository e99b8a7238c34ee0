/*
 * Holds a pushed vehicle status: vin, userId and timestamp around a nested Msg of integer state
 * fields plus a Double soc, all defaulting to zero or empty.
 */
package com.nordarex.lib_common.event

data class CarStatusPush(
    var msg: Msg = Msg(),
    var timestamp: Int = 0,
    var userId: Long = 0,
    var vin: String = ""
) {
    data class Msg(
        var acState: Int = 0,
        var doorLockState: Int = 0,
        var isQuickCode: Int = 0,
        var isQuickHot: Int = 0,
        var remainingTime: Int = 0,
        var windwState: Int = 0,
        var soc: Double = 0.0,
        var rechargeState: Int = 0
    )
}
