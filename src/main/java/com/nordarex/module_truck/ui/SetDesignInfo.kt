/*
 * Semantics callback that exposes the Measurer as the design info provider, so layout tooling can
 * inspect this constraint layout through semantics.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class SetDesignInfo(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        //for tooling with ComposeLayout
        receiver.designInfoProvider = measurer
    }
}
