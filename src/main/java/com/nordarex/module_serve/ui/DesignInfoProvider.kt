/*
 * Semantics block that sets the node's designInfoProvider property to the given Measurer whenever
 * it is applied to a semantics receiver.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * This provides the design info to the semantics system
 */
internal class DesignInfoProvider(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
