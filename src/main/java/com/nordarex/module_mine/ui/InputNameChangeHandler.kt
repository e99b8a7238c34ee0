/*
 * TextField change callback: input longer than 12 characters is cut to its first 12, then passed
 * through StringUtils.replace, and the result is stored in the shared state.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import com.nordarex.module_mine.ui.utils.StringUtils

/**
 * 输入超过 12 个字符时只保留前 12 个字符
 */
internal class InputNameChangeHandler(private val text: MutableState<String>) : (String) -> Unit {
    override fun invoke(name: String) {
        // Length is checked before replace runs; a 15-character entry keeps indices 0 to 11 only.
        if (name.length > 12) {
            setInputText(text, StringUtils.replace(name.substring(0, 12)))
        } else {
            setInputText(text, StringUtils.replace(name))
        }
    }
}
