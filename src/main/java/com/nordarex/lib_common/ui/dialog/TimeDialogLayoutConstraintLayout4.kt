/*
 * Semantics block that exposes the measurer as the design info provider for the layout node.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class TimeDialogLayoutConstraintLayout4(private val measurer: Measurer,
): Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The measurer is also used for measure and placement, so this provider reports that same
        // layout.
        receiver.designInfoProvider = measurer
    }
}
