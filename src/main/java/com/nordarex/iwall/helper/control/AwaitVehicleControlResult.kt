/*
 * Reports a vehicle control outcome for id through callback, waiting on imp.getResultData for up
 * to 60 seconds and otherwise fetching the result once on the IO dispatcher.
 */
package com.nordarex.iwall.helper.control

import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_base.utils.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal suspend inline fun awaitVehicleControlResult(
    imp: NetControlImp,
    id: Long,
    crossinline callback: (Boolean) -> Unit
) {
    // 超时时间 60 秒
    val longPoolResult = withTimeoutOrNull(60_000) {
        imp.getResultData(id) { callback(it) }
    }

    // A null here means either the timeout fired or getResultData itself returned null, and both
    // cases fall through to the direct fetch.
    if (longPoolResult != null) return

    try {
        val response = withContext(Dispatchers.IO) {
            imp.api.fetchAsyncVehicleControlResult(DKHelper.VIN, id)
        }
        if (response.isSuccess) {
            if (response.data.hasResult) {
                ToastHelper.show(response.data.controlResult.reason.toString())
                // Result code 1 counts as success, and any other code reports false.
                callback(response.data.controlResult.result == 1)
            } else {
                ToastHelper.show("超时后获取结果失败")
                callback(false)
            }
        } else {
            ToastHelper.show(response.message.toString())
            callback(false)
        }
    } catch (e: Exception) {
        ToastHelper.show(e.toString())
        callback(false)
    }
}
