/*
 * Suspend action that ignores its scope and calls BleKeyHelper.getLocalDk, handing it
 * CheckDkResultIgnored so the boolean result is dropped.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.iwall.helper.BleKeyHelper
import kotlinx.coroutines.CoroutineScope

internal object CheckDkAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BleKeyHelper.getLocalDk(CheckDkResultIgnored)
    }
}
