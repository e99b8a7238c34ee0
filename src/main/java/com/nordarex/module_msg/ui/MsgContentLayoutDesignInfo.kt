/*
 * Exposes the layout's Measurer as the design info provider in semantics.
 */
package com.nordarex.module_msg.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class MsgContentLayoutDesignInfo(private val measurer: Measurer) :
    ((SemanticsPropertyReceiver) -> Unit) {
    /**
     * Assigning the provider on the receiver lets tooling that reads these semantics query the
     * measurer.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
