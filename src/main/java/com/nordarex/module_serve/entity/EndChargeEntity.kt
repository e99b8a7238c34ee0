package com.nordarex.module_serve.entity

/**
 * desc:结束充电
 */
data class EndChargeEntity(
    var chargeOrderId: String = "",
    var connectorId: String = ""
)
