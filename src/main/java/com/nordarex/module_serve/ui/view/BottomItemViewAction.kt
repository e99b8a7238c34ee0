/*
 * A no-argument action whose invocation does nothing and returns Unit.
 */
package com.nordarex.module_serve.ui.view

internal data object BottomItemViewAction : () -> Unit {
    override fun invoke() = Unit
}
