/*
 * Removes the stored key for the current user and the fixed vin code.
 */
package com.nordarex.iwall.helper

import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.lib_common.interfaces.DUserManagerUtils

/**
 * 删除本地数据
 */
suspend fun deleteBleKeyForCurrentUser() {
    val userId = DUserManagerUtils.userId
    // Without a user id nothing is deleted.
    userId ?: return
    BleKeyHelper.dkdao.deleteBleKeyForVin(BleKeyConstans.vin_Code, userId)
}
