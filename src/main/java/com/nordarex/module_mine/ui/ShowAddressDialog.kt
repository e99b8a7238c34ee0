package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState

import com.nordarex.module_mine.ui.dialog.CarAddressShortrDialog
import com.xuexiang.xui.utils.KeyboardUtils

import kotlinx.coroutines.delay

/**
 * Shows the address-shortcut dialog; when KeyboardUtils.isSoftInputShow holds,
 * KeyboardUtils.hideSoftInput is called first and 150 ms pass.
 */
@Suppress("MagicNumber", "DEPRECATION")
internal class ShowAddressDialog(
    private val activity: CarNumberActivity,
    private val address: MutableState<String>,
    private val textFieldEnabled: MutableState<Boolean>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The call and the 150 ms wait happen only when KeyboardUtils.isSoftInputShow returns true;
        // otherwise the dialog opens at once.
        if (KeyboardUtils.isSoftInputShow(activity)) {
            KeyboardUtils.hideSoftInput(activity)
            delay(150)
        }
        CarAddressShortrDialog.show(AddressPicked(address, textFieldEnabled))
    }
}
