package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState

/**
 * Clear button click handler that resets [input].
 */
internal class ClearInputOnClick(private val input: MutableState<String>) : () -> Unit {
    override fun invoke() {
        // Resets to an empty string, not null, because the state type is non-null.
        input.value = ""
    }
}
