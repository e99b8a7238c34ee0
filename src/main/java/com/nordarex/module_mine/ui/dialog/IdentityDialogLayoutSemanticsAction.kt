/*
 * Publishes the Measurer as the layout's design info provider in its semantics, so anything that
 * reads semantics can query the Measurer.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class IdentityDialogLayoutSemanticsAction(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
