/*
 * Mutable holder for one push message; every field defaults to 0 or empty, so it can be built
 * without arguments.
 */
package com.nordarex.lib_common.bean.push

data class PushEntity(
    var commandType: Int = 0,
    var mobileBrand: String = "",
    var mobileModel: String = "",
    var mobileName: String = "",
    var sdkMessage: String = "",
    var transitionId: String = "",
    var userId: String = "",
    var vin: String = "",
)
