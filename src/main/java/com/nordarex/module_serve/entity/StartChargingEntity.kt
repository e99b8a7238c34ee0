/*
 * Wraps a single charge order identifier that defaults to an empty string.
 */
package com.nordarex.module_serve.entity

data class StartChargingEntity(
    var chargeOrderId: String = ""
)
