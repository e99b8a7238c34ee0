/*
 * Carries a charge-start result; every field defaults to an empty string or zero.
 */
package com.nordarex.module_serve.entity

data class StartChargeSuccessEntity(

    var chargeOrderId: String = "",
    var connectorId: String = "",
    var reason: String = "",
    var status: Int = 0,
    var userId: String = ""
)
