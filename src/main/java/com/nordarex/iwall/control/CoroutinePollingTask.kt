/*
 * Polls the remote control repository for one asynchronous vehicle command's result and reports it
 * on the main thread. scheduleUpdate first cancels any running poll, then keeps the new scope so
 * cancel can stop it; a found result cancels that scope before the callback runs.
 */
package com.nordarex.iwall.control

import com.elvishew.xlog.XLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class CoroutinePollingTask(private val vin: String, private val id: Long) {
    private var scope: CoroutineScope? = null

    fun scheduleUpdate(interval: Long, callback: (Boolean, String) -> Unit) {
        cancel()

        val scope = CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
        scope.launch {
            // Caps polling at 110 s; on expiry the block yields null and falls through to the
            // failure callback below.
            val result = withTimeoutOrNull(110000L) {
                while (true) {
                    try {
                        val result = RemoteControlManager.remoteVehicleControlRepository.fetchAsyncVehicleControlResult(vin, id)
                        if (result.isSuccess) {

                            if (result.data.hasResult) {
                                // 已经获取到结果
                                CoroutineScope(Dispatchers.Main).launch{
                                    this@CoroutinePollingTask.cancel()
                                    callback(result.data.controlResult.result == 1, result.data.controlResult.reason)
                                }
                            }
                        }
                    } catch (c: CancellationException) {
                        // Rethrown so cancellation and the timeout still end the loop; the
                        // Exception catch below would otherwise absorb it.
                        c.printStackTrace()
                        throw c
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    delay(interval)
                    if (!isActive) return@withTimeoutOrNull "Done"
                }
            }
            println("Result is $result")
            XLog.e("poling======Result $result")
            // Reached when the block ends by timeout or by the early return; reports failure with
            // the timeout message.
            withContext(Dispatchers.Main) {
                callback(false,"轮询超时")
            }
            delay(1000)
        }
        this.scope = scope
    }

    fun cancel() {
        scope?.cancel()
        scope = null
    }
}
