/*
 * Turns the callback-based calls of the DKAuthSDK singleton into coroutine code that callers can
 * await or collect. Each suspend method builds its own callback object, hands it to the SDK and
 * suspends until the SDK calls back, then resumes with the reported values wrapped in a result
 * bean. The two flow methods instead forward every callback event into a callbackFlow with trySend
 * and keep the flow open until the collector cancels it. The class holds no fields, so calls share
 * no state beyond whatever the SDK itself keeps.
 */
package com.nordarex.iwall.data.source

import android.app.Application
import android.util.Log
import com.nordarex.iwall.bean.BleAuthResult
import com.nordarex.iwall.bean.BleConnectionResult
import com.nordarex.iwall.bean.BleDemarcateResult
import com.nordarex.iwall.bean.BleServiceResult
import com.nordarex.iwall.bean.BleState
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.ble.AdvanceBleService
import com.calleza.blekeylib.callback.ble.BleDemarcateCallBack
import com.calleza.blekeylib.callback.ble.BleServiceCallBack
import com.calleza.blekeylib.callback.ble.WakeUpTBoxCallBack
import com.calleza.blekeylib.callback.vehicle.BleAuthCallBack
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine

@Singleton
class BleDataSource @Inject constructor() {

    //开启ble连接
    suspend fun startBleConnection(
        serviceUUID: String,
        readUUID: String,
        writeUUID: String,
        timeOut: Int
    ) = suspendCancellableCoroutine<BleConnectionResult> { continuation ->
        val callBack = object : BleServiceCallBack {
            override fun onBleInfo(bleName: String, bleState: Int) {
                // The first onBleInfo report finishes the call, with the BLE name and state code
                // passed through unchanged.
                continuation.resume(BleConnectionResult(bleName, bleState), null)
            }
        }
        // The SDK call happens inside the suspend block, so a callback fired straight away still
        // reaches this continuation.
        DKAuthSDK.getInstance().startBleConnection(serviceUUID, readUUID, writeUUID, timeOut, callBack)
        continuation.invokeOnCancellation {
        }
    }

    //断开ble连接
    suspend fun stopBleConnection() = suspendCancellableCoroutine<BleConnectionResult> { continuation ->
        val callBack = object : BleServiceCallBack {
            override fun onBleInfo(bleName: String, bleState: Int) {
                continuation.resume(BleConnectionResult(bleName, bleState), null)
            }
        }
        DKAuthSDK.getInstance().stopBleConnection(callBack)
        continuation.invokeOnCancellation {
        }
    }

    //整车唤醒
    suspend fun wakeUpTBox(vin: String) = suspendCancellableCoroutine<ByteArray> { continuation ->
        val callBack = object : WakeUpTBoxCallBack {
            override fun wakeUpTBoxKey(byteArray: ByteArray) {
                // The caller gets the SDK's raw bytes with no parsing.
                continuation.resume(byteArray, null)
            }
        }
        DKAuthSDK.getInstance().wakeUpTBox(vin, callBack)
        continuation.invokeOnCancellation {
        }
    }

    //ble鉴权
    suspend fun startBleAuthentication() = suspendCancellableCoroutine<BleAuthResult> { continuation ->
        val callBack = object : BleAuthCallBack {
            override fun AuthenticationState(isSuccess: Boolean, errorCode: Int, message: String) {
                continuation.resume(BleAuthResult(isSuccess, errorCode, message), null)
            }
        }
        DKAuthSDK.getInstance().startBleAuthentication(callBack)
        continuation.invokeOnCancellation {
        }
    }

    //ble标定
    suspend fun addBleDemarcateListener() = suspendCancellableCoroutine<BleDemarcateResult> { continuation ->
        val callBack = object : BleDemarcateCallBack {
            // Each of the three handlers checks isActive, so the first event to arrive decides the
            // result and later ones are dropped. For example, if rssiValue fires before
            // isDemarcateSuccess, the caller gets only BleDemarcateResult.Rssi.
            override fun rssiValue(data: ByteArray, rssi: Double) {
                if (continuation.isActive) continuation.resume(BleDemarcateResult.Rssi(data, rssi), null)
            }

            override fun isDemarcateSuccess(signal: Int, isSuccess: Boolean) {
                if (continuation.isActive) continuation.resume(BleDemarcateResult.DemarcateSuccess(signal, isSuccess), null)
            }

            override fun enterDesignatedArea(signal: Int) {
                if (continuation.isActive) continuation.resume(BleDemarcateResult.EnterDesignatedArea(signal), null)
            }

        }
        DKAuthSDK.getInstance().addBleDemarcateListener(callBack)
        continuation.invokeOnCancellation {
        }
    }

    //ble状态
    fun addBleStateListener(application: Application) = callbackFlow<BleState> {
        // trySend does not block the SDK's calling thread; a state is dropped if the flow's buffer
        // is full or the flow has closed.
        DKAuthSDK.getInstance().addBleStateListener(application) { state ->
            trySend(BleState(state))
        }
        // awaitClose keeps the producer alive until the collector cancels, and callbackFlow throws
        // if the block returns without it.
        awaitClose()
    }

    //ble状态反馈
    fun setBleServiceCallBack(controlBinder: AdvanceBleService.ControlBinder?) =
        callbackFlow<BleServiceResult> {
            val callback = BleServiceCallBack { bleName, bleState ->
                Log.e("BleConnection", "BleServiceCallBack bleName = $bleName + , bleState = $bleState")
                trySend(BleServiceResult(bleName, bleState))
            }
            // With a null binder no callback is set, so the flow emits nothing yet still waits
            // until cancelled.
            controlBinder?.setBleServiceCallBack(callback)
            awaitClose()
        }

}
