/*
 * Attaches the measurer to a semantics receiver as its design info provider.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.functions.Function1

internal class ACSlideTemperatureDesignInfo(private val measurer: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The measurer itself serves as the provider.
        receiver.designInfoProvider = measurer
    }


}
