/*
 * Semantics block that sets the given Measurer as the design-info provider, so layout tooling can
 * query constraint details through semantics.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class SettingItemViewConstraintLayout4(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
