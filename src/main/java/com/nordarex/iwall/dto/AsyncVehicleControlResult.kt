/*
 * Wraps a numeric outcome and reason; success holds only when result equals 1.
 */
package com.nordarex.iwall.dto

data class AsyncVehicleControlResult(
    val result: Int,
    val reason: String
) {
    companion object {
        private const val Success = 1
        private const val Failure = 2
    }

    val success: Boolean
        get() = result == Success
}
