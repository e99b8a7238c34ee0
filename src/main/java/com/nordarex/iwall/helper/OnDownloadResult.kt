/*
 * Handles a key download result: failure reports false; success stores the key fields in
 * BleKeyHelper, saves them locally, then reports true.
 */
package com.nordarex.iwall.helper

import com.nordarex.iwall.entity.DkEntity
import com.nordarex.lib_common.helper.EncryptionHelp
import com.nordarex.lib_https.model.BaseResult

suspend fun onDownloadResult(result: BaseResult<DkEntity>, block: (Boolean) -> Unit) {
    if (!result.isSuccess) {
        block(false)
        return
    }
    BleKeyHelper.status = 3
    BleKeyHelper.privateKey = EncryptionHelp.publicKeyToBase64()
    BleKeyHelper.dkId = result.data!!.dkId
    BleKeyHelper.dk = result.data!!.dk
    BleKeyHelper.userMKey = result.data!!.userMKey
    BleKeyHelper.saveToLocal(result.data!!)
    // The caller hears success before automatic connecting is started.
    block(true)
    BleKeyHelper.autoConnect(false)
}
