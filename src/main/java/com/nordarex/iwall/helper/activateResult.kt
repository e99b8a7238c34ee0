/*
 * Applies an activation response: on failure it passes the server message to the callback; on
 * success it stores the key state in BleKeyHelper, persists the entity, then reports success.
 */
package com.nordarex.iwall.helper

import com.nordarex.iwall.entity.DkEntity
import com.nordarex.lib_common.helper.EncryptionHelp
import com.nordarex.lib_https.model.BaseResult

internal suspend fun activateResult(
    result: BaseResult<DkEntity>,
    block: (Boolean, String) -> Unit
) {
    if (!result.isSuccess) {
        // 业务失败，直接传递后端返回的错误信息
        block.invoke(false, result.message)
        return
    }

    BleKeyHelper.run {
        status = 3
        privateKey = EncryptionHelp.publicKeyToBase64()
        // data is asserted non-null, so a successful result with no data throws before block is
        // called.
        dkId = result.data!!.dkId
        dk = result.data!!.dk
        userMKey = result.data!!.userMKey
        saveToLocal(result.data!!)
    }

    block.invoke(true, "")
}
