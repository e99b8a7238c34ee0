package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState

/**
 * Callback when the address dialog returns a selected address.
 */
internal class AddressPicked(
    private val address: MutableState<String>,
    private val textFieldEnabled: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(addr: String) {
        // An empty pick leaves the previous address unchanged.
        addr.takeIf { it.isNotEmpty() }?.also { address.value = it }
        // The field is re-enabled on every callback, including empty picks.
        textFieldEnabled.value = true
    }
}
