/*
 * Callback that does nothing, for slots that require a lambda.
 */
package com.nordarex.module_mine.ui

object OTAUpdataEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
