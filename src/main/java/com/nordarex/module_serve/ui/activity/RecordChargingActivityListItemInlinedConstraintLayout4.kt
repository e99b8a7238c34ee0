/*
 * Sets the layout's Measurer as the design-info provider in the node's semantics, so tooling can
 * query constraint information for this layout.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class RecordChargingActivityListItemInlinedConstraintLayout4(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(it: SemanticsPropertyReceiver) {
        it.designInfoProvider = measurer
    }
}
