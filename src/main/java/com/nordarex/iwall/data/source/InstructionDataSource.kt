/*
 * Turns two callback interfaces of the DKAuthSDK singleton into Kotlin Flows so that callers can
 * collect BLE results as streams. Each collection of either flow builds a fresh callback object,
 * registers it with the SDK and forwards every callback argument into the flow's channel with
 * trySend.
 */
package com.nordarex.iwall.data.source

import com.nordarex.iwall.bean.InstructionBlePICResult
import com.nordarex.iwall.bean.InstructionVehicleResponse
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.callback.vehicle.BlePCIAnalysisCallBack
import com.calleza.blekeylib.callback.vehicle.ControlResultCallBack
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class InstructionDataSource @Inject constructor() {

    /*BLE指令发送结果，部分是数据解析*/
    fun addVehicleResponseListener(): Flow<InstructionVehicleResponse> = callbackFlow {
        // Both overrides wrap their bytes in the same InstructionVehicleResponse, so a collector
        // cannot tell which callback produced a value.
        val callback = object : ControlResultCallBack {
            override fun vehicleResponse(data: ByteArray?) {
                trySend(InstructionVehicleResponse(data))
            }

            override fun vehicleInfoResponse(data: ByteArray?) {
                trySend(InstructionVehicleResponse(data))
            }
        }

        DKAuthSDK.getInstance().addDKListener(callback)
        // callbackFlow requires awaitClose; without it the block would return right after
        // registering and the flow would fail with IllegalStateException.
        awaitClose { }
    }


    /*指令执行结果*/
    fun addDataAnalysisListener(): Flow<InstructionBlePICResult> = callbackFlow {
        // Each of the four callbacks maps to its own InstructionBlePICResult subtype, so
        // collectors can branch on the result kind.
        val callback = object : BlePCIAnalysisCallBack {
            override fun packInstruction(packageInstruction: ByteArray) {
                trySend(InstructionBlePICResult.PackInstruction(packageInstruction))
            }

            override fun vehcileReturnInstruction(data: ByteArray) {
                trySend(InstructionBlePICResult.VehicleReturnInstruction(data))
            }

            override fun errorResponse(code: String, data: ByteArray) {
                trySend(InstructionBlePICResult.ErrorResponse(code, data))
            }

            override fun reportedErrorData(data: ByteArray) {
                trySend(InstructionBlePICResult.ReportedErrorData(data))
            }
        }

        DKAuthSDK.getInstance().addDataAnslysisListener(callback)
        awaitClose { }
    }

}
