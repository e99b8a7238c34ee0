/*
 * Callback that marks the network as available; it only ever sets true.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState

internal class SetHasNetAction(
    private val hasNet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        hasNet.value = true
    }
}
