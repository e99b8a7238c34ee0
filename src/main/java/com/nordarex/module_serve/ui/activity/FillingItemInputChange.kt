/*
 * Handles edits to a text field: keeps only digits and dots, so "12a.5b" becomes "12.5", then
 * copies the result to the view model.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState

class FillingItemInputChange(private val activity: CreateJourneyActivity, private val input: MutableState<String>):
    (String) -> Unit {
    override fun invoke(text: String) {
        input.value = text.filter { c -> c.isDigit() || c == '.' }
        activity.mViewModel.input = input.value
    }
}
