/*
 * A no-op callback for any place that needs a Function0 action.
 */
package com.nordarex.module_mine.ui

internal object ShareCarEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
