/*
 * Parses entity.content as JSON into LongPoolResult, shows any non-empty reason as a toast, and
 * passes result == 1 to callback.
 */
package com.nordarex.iwall.helper.control

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.nordarex.iwall.entity.LongPoolResult
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.bean.LongPoolEntity

internal inline fun handleLongPoolResult(
    entity: LongPoolEntity,
    callback: (Boolean) -> Unit
): Unit? {
    // Returns null, and skips callback, when parsing yields null.
    return GsonUtils.fromJson(entity.content, LongPoolResult::class.java)?.let {
        if (ObjectUtils.isNotEmpty(it.reason)) {
            ToastHelper.show(it.reason.toString())
        }
        callback(it.result == 1)
    }
}
