/*
 * Holds a vehicle id with an online flag that callers can change in place.
 */
package com.nordarex.iwall.entity

data class RemoteVehicleControlInfo(val id: Long, var isOnline: Boolean)
