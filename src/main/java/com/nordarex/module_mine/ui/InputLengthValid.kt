/*
 * Predicate that is true once the name state holds two or more characters; derivedStateOf uses it
 * to enable submit.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState

internal class InputLengthValid(private val text: MutableState<String>) : () -> Boolean {
    override fun invoke(): Boolean {
        return getInputText(text).length >= 2
    }
}
