/*
 * Publishes the measurer as the designInfoProvider semantics property, so anything reading the
 * node's semantics can query it for design info.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class OTATimePickerDialogTimeDialogLayoutConstraintLayout4(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) { receiver.designInfoProvider = measurer }
}
