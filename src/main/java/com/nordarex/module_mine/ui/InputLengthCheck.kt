/*
 * Reports true once the shared input reaches seven characters.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState

class InputLengthCheck(private val input: MutableState<String>) : () -> Boolean {
    override fun invoke(): Boolean {
        return input.value.length>=7
    }
}
