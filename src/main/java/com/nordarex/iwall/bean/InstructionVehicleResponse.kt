/*
 * Holds a nullable byte array; data-class equality compares that array by reference, not content.
 */
package com.nordarex.iwall.bean

data class InstructionVehicleResponse(val data: ByteArray?)
