/*
 * A single shared lambda that does nothing and returns Unit.
 */
package com.nordarex.module_serve.ui.view

internal object MyTextFieldNoop : () -> Unit {
    override fun invoke() = Unit
}
