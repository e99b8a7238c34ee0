/*
 * Click handler for the trailing clear icon; it empties the name field by writing an empty string
 * into the shared text state.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState

/**
 * 清空输入内容
 */
internal class ClearInputAction(private val text: MutableState<String>) : () -> Unit {
    override fun invoke() {
        setInputText(text, "")
    }
}
