/*
 * Passes each invocation on to the wrapped tipClick callback, unchanged.
 */
package com.nordarex.module_mine.ui.view

import kotlin.Unit

class SwitchItemTipClickAction(private val tipClick: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        tipClick.invoke()
    }
}
