package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState

import java.util.Locale

/**
 * Input change callback that uppercases before storing.
 */
internal class UppercaseInput(private val input: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        // Locale.ROOT keeps the result the same on every device, for example a Turkish locale.
        input.value = text.uppercase(Locale.ROOT)
    }
}
