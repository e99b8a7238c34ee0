/*
 * Sealed result types, one per SDK analysis callback, each carrying a byte payload, with the error
 * case also carrying a string code.
 */
package com.nordarex.iwall.bean

sealed class InstructionBlePICResult {
    class PackInstruction(val data: ByteArray) : InstructionBlePICResult()
    class VehicleReturnInstruction(val data: ByteArray) : InstructionBlePICResult()
    class ErrorResponse(val code: String, val data: ByteArray) : InstructionBlePICResult()
    class ReportedErrorData(val data: ByteArray) : InstructionBlePICResult()
}
