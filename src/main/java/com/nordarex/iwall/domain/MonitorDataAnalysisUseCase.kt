/*
 * Routes decoded BLE PIC results to DKAuthSDK according to the type of each result. Pack
 * instructions and reported error data are SLIP-framed and sent to the BLE node. Vehicle return
 * data is SLIP-unpacked; it either marks the TBOX wake-up as successful on the caller's state flow
 * or, when it starts with the FE 01 header, goes to the SDK's splitInstruction. Error responses
 * pass their raw data to resSplitInstruction. The class holds no state, so every call depends only
 * on its arguments.
 */
package com.nordarex.iwall.domain

import com.nordarex.iwall.bean.InstructionBlePICResult
import com.nordarex.iwall.ui.uistate.BleConnectionFlowUiState
import com.nordarex.iwall.util.SlipUtil
import com.calleza.blekeylib.DKAuthSDK

import java.util.Arrays

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

class MonitorDataAnalysisUseCase @Inject constructor() {

    fun processPICData(
        wakeUpKey: ByteArray,
        instructionBlePICResult: InstructionBlePICResult,
        bleConnectionUiStateFlow: MutableStateFlow<BleConnectionFlowUiState>
    ) {
        when (instructionBlePICResult) {
            is InstructionBlePICResult.PackInstruction ->
                packInstruction(instructionBlePICResult.data)
            is InstructionBlePICResult.VehicleReturnInstruction ->
                vehicleReturnInstruction(
                    wakeUpKey,
                    instructionBlePICResult.data,
                    bleConnectionUiStateFlow
                )

            is InstructionBlePICResult.ErrorResponse ->
                errorResponse(instructionBlePICResult.code, instructionBlePICResult.data)

            is InstructionBlePICResult.ReportedErrorData ->
                reportedErrorData(instructionBlePICResult.data)
        }
    }

    /**
     * 发送数据指令给 BLE 节点
     */
    private fun packInstruction(packageInstruction: ByteArray) {
        DKAuthSDK.getInstance().sendInstruction(SlipUtil.packSLIPPage(packageInstruction))
    }

    /**
     * 解包封装的数据指令
     */
    private fun vehicleReturnInstruction(
        wakeUpKey: ByteArray,
        data: ByteArray,
        bleConnectionUiStateFlow: MutableStateFlow<BleConnectionFlowUiState>
    ) {
        val packStatus = SlipUtil.unpackSLIP(data)
        val splitInstruction = byteArrayOf(0xFE.toByte(), 0x01)
        // The header buffer starts zero-filled, so a payload shorter than 2 bytes, such as the
        // single byte FE, becomes FE 00 and cannot match FE 01.
        val packInstructionHead = ByteArray(2)
        System.arraycopy(packStatus, 0, packInstructionHead, 0, minOf(2, packStatus.size))
        // The wake-up key check comes first, so a payload equal to the key counts as a wake-up
        // even if it also starts with FE 01. Any other payload is ignored.
        if (Arrays.equals(wakeUpKey, SlipUtil.unpackSLIP(data))) {
            bleConnectionUiStateFlow.value = BleConnectionFlowUiState.WakeUpTBOXSuccess
        } else if (Arrays.equals(splitInstruction, packInstructionHead)) {
            DKAuthSDK.getInstance().splitInstruction(SlipUtil.unpackSLIP(data))
        }
    }

    private fun errorResponse(code: String, data: ByteArray) {
        // The data is forwarded without SLIP unpacking, unlike the vehicle return path.
        DKAuthSDK.getInstance().resSplitInstruction(data)
    }

    private fun reportedErrorData(data: ByteArray) {
        // Uses the same SLIP framing and send path as packInstruction.
        DKAuthSDK.getInstance().sendInstruction(SlipUtil.packSLIPPage(data))
    }
}
