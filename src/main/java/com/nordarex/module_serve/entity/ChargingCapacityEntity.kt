/*
 * Carries a single charge power value as a Double, with no default.
 */
package com.nordarex.module_serve.entity

data class ChargingCapacityEntity(val chargePower:Double)
