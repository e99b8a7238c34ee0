/*
 * Exposes the Measurer through the designInfoProvider semantics property of the receiver, so
 * semantics readers can query it.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class TruckPageConstraintLayout4(
    val measurer: Measurer

) : Function1<SemanticsPropertyReceiver, Unit>
{
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }

}
