/*
 * Semantics block that sets the Measurer as the node's designInfoProvider, so Compose tooling can
 * query constraint layout information for this item.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ListItemDesignInfo(
    private val measurer : Measurer
) : (SemanticsPropertyReceiver)->Unit {

    override fun invoke(receiver : SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
