/*
 * Exposes the shared Measurer as the node's designInfoProvider semantics property, so tooling can
 * query constraint layout details through semantics.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class AccountManngerDesignInfo(private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
