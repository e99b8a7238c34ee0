/*
 * Sends truck-module requests through the repository, each wrapped in the inherited launchNet, and
 * hands results back through caller callbacks instead of observable state.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.module_truck.api.TruckRepository
import com.nordarex.module_truck.entity.QRResultEntity
import com.nordarex.module_truck.entity.ScanQrEntity

class TruckLoginViewModel : BaseViewModel() {

    /**
     * Built on first use and then shared by all three calls.
     */
    val api: TruckRepository by lazy { TruckRepository() }

    /**
     * 联系车主
     * @param vin：VIN码
     * @param type：表现形式
     * @param block：回调，成功为true，失败为false
     */
    fun contactOwner(vin: String, type: Int, block: (Boolean) -> Unit) {
        // The response body is ignored, so callers only learn whether the call succeeded.
        launchNet(
            requst = { api.contactOwner(vin, type) },
            error = { block(false) },
        ) { block(true) }
    }

    /**
     * 扫描查询
     */
    fun scanQr(str: String, block: (ScanQrEntity) -> Unit) {
        // No error handler is passed, so block runs only on success.
        launchNet(
            showLoading = true,
            requst = { api.scanQr(str) },
        ) { block(it) }
    }

    /**
     * 二维码操作
     * @param qrCodeId 二维码id
     * @param operateType 操作类型
     */
    fun operateQrCode(
        qrCodeId: String,
        modifiedTag: String,
        operateType: String,
        error: ((String) -> Unit)? = null,
        success: (QRResultEntity) -> Unit
    ) {
        // When the exception has no message, toString turns the null into the text "null".
        launchNet(
            showTip = false,
            requst = { api.operateQrCode(qrCodeId, modifiedTag, operateType) },
            error = {
                error?.invoke(it.message.toString())
            }
        ) { success(it) }
    }

}
