/*
 * Reports whether the shared nickname text holds at least two characters, e.g. "ab" gives true.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

internal class IsClickCheck(private val text: MutableState<String>) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return text.value.length >= 2
    }
}
