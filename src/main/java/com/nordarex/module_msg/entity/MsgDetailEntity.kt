/*
 * Message detail model whose fields all have defaults, so it can be built empty; nested Extras
 * holds the vehicle and journey identifiers, with journeyId defaulting to 0.
 */
package com.nordarex.module_msg.entity

data class MsgDetailEntity(
    var content: String = "",
    var createTime: String = "",
    var extras: Extras = Extras(),
    var id: Int = 0,
    var pushType1: Int = 0,
    var read: Boolean = false,
    var title: String = ""
) {
    data class Extras(
        var mobile: String = "",
        var plateNumber: String = "",
        var vin: String = "",
        var journeyId: Long = 0L
    )
}
