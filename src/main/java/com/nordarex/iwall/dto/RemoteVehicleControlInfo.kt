/*
 * Carries only the id returned for an accepted remote command.
 */
package com.nordarex.iwall.dto

data class RemoteVehicleControlInfo(
    val id: Long
)
