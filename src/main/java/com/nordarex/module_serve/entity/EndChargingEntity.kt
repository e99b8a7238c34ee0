/*
 * Mutable holder for an order ID, reason, status and user ID, with every field defaulting to empty
 * or zero.
 */
package com.nordarex.module_serve.entity

data class EndChargingEntity(
    var chargeOrderId: String = "",
    var reason: String = "",
    var status: Int = 0,
    var userId: String = ""
)
