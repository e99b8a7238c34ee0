/*
 * Forwards each invocation to the stored no-argument callback, as a Function0.
 */
package com.nordarex.module_mine.ui.dialog

class ItemDomainClick(
    private val click: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        click()
    }
}
