/*
 * A boolean callback that ignores its argument and does nothing.
 */
package com.nordarex.module_mine.ui

internal object InitViewCallback : (Boolean) -> Unit {

    override fun invoke(flag: Boolean) = Unit
}
