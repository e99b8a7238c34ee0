/*
 * Click handler for the province prefix row. It blocks text entry at once, then runs the dialog
 * sequence in a coroutine, because that sequence may suspend.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Disables the text field and launches the address dialog.
 */
internal class ShowAddressOnClick(
    private val scope: CoroutineScope,
    private val textFieldEnabled: MutableState<Boolean>,
    private val activity: CarNumberActivity,
    private val address: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Only AddressPicked sets this back to true, after a dialog pick.
        textFieldEnabled.value = false
        scope.launch { ShowAddressDialog(activity, address, textFieldEnabled).invoke() }
    }
}
