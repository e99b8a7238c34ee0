/*
 * Callback that empties the given text state, so any composable reading that state recomposes.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState

class ChangeCarPageClearText(private val text:MutableState<String>):() -> Unit {
    override fun invoke() {
        text.value = ""
    }
}
