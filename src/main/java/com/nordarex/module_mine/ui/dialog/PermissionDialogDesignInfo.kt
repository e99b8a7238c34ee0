/*
 * Semantics block that publishes the Measurer as the ConstraintLayout design info provider, so
 * tooling can query the dialog's solved layout.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class PermissionDialogDesignInfo(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
