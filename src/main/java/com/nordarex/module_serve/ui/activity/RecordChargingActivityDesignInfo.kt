/*
 * Semantics block that exposes the measurer as the design info provider of the node it is applied
 * to.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class RecordChargingActivityDesignInfo(
    private val measurer: Measurer,
) :(SemanticsPropertyReceiver)->Unit{

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }

}
