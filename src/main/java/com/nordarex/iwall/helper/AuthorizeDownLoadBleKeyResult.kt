/*
 * Routes a successful authorization into a key download that uses the returned code, and reports
 * the outcome through block. Owners download directly. Other users first fetch the shared list and
 * download only if that fetch succeeds. A failed authorization shows its message as a toast and
 * reports false.
 */
package com.nordarex.iwall.helper

import com.nordarex.iwall.entity.AuthorizationResponse
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_https.model.BaseResult

internal fun authorizeDownLoadBleKeyResult(
    result: BaseResult<AuthorizationResponse>,
    block: (Boolean) -> Unit,
) = if (result.isSuccess) {
    DKLOG("authorize  isSuccess  开始  downLoadEvreZa  返回的数据==${result.data.code}")
    if (DKHelper.isOwner) {
        DKLOG("车主开始  开始 downLoadEvreZa...")
        DKHelper.downLoadEvreZa(result.data.code, block)
    } else {
        DKLOG("非车主开始  开始 downLoadEvreZa 先获取 getSharedEvreZaList...")
        DKHelper.getSharedEvreZaList {
            if (it) {
                DKLOG("非车主 getSharedEvreZaList成功后，开始downLoadEvreZa...")
                // The code from the outer result is captured and reused once the asynchronous list
                // fetch completes.
                DKHelper.downLoadEvreZa(result.data.code, block)
            } else {
                // A failed shared-list fetch reports false, and no download is attempted.
                block(false)
            }
        }
    }
} else {
    DKLOG("downLoadEvreZa authorize  error ${result.message}")
    ToastHelper.show(result.message)
    block(false)
}
