/*
 * Data class with read-only properties pairing a dkId string with a numeric code and message.
 */
package com.nordarex.iwall.bean

data class DKCurrentVehicleDKResult(val dkId: String, val code: Int, val message: String)
