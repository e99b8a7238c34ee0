/*
 * Semantics block that sets the layout's measurer as the designInfoProvider property of the node
 * it is applied to.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class FleetFragmentTravelViewInlinedConstraintLayout4(
    val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
