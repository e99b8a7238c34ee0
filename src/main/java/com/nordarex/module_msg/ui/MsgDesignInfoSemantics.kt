/*
 * Semantics block that assigns the given measurer as the receiver's designInfoProvider each time
 * it is applied.
 */
package com.nordarex.module_msg.ui

import androidx.constraintlayout.compose.designInfoProvider

private class MsgDesignInfoSemantics(
    private val measurer: androidx.constraintlayout.compose.Measurer
) : (
    androidx.compose.ui.semantics.SemanticsPropertyReceiver
) -> kotlin.Unit
{
    override fun invoke(receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
