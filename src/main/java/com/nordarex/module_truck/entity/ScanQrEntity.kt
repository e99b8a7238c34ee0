/*
 * Mutable connector id, reason and integer status, defaulting to empty and zero.
 */
package com.nordarex.module_truck.entity

data class ScanQrEntity(
    var connectorId: String = "",
    var reason: String = "",
    var status: Int = 0
)
