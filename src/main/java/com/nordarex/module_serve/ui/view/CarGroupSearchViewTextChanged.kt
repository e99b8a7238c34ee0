/*
 * Text-change callback that ignores the given string and does nothing.
 */
package com.nordarex.module_serve.ui.view

private object CarGroupSearchViewTextChanged : (String) -> Unit {
    override fun invoke(text: String) {}
}
