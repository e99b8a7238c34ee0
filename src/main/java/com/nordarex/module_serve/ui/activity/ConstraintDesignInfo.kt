/*
 * Installs the given Measurer as the design-info provider in a semantics block, so design tooling
 * can query this constraint layout's resolved constraints from it.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ConstraintDesignInfo(private val `$measurer`: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(`$this$semantics`: SemanticsPropertyReceiver) {
        `$this$semantics`.designInfoProvider = `$measurer`
    }
}
