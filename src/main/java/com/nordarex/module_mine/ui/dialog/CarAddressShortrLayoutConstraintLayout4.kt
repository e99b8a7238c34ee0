/*
 * Sets the given ConstraintLayout Measurer as the design-info provider on a semantics receiver,
 * attaching its layout design information to that node.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class CarAddressShortrLayoutConstraintLayout4(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }

}
