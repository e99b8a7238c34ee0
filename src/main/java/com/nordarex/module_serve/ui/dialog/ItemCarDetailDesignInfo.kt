/*
 * Semantics block that hands the measurer to a node as its design info provider, so tools can
 * query layout details.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ItemCarDetailDesignInfo(private val measurer: Measurer) :(SemanticsPropertyReceiver) -> Unit{
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
