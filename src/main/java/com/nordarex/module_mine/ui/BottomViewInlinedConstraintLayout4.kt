/*
 * Semantics callback that sets the Measurer as the node's designInfoProvider, so the layout's
 * design information is published through its semantics.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class BottomViewInlinedConstraintLayout4(private val measurer: Measurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
    @Override
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
