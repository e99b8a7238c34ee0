/*
 * A semantics block that publishes the measurer as the node's designInfoProvider, so anything
 * reading this layout's semantics can query its measurer.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ConstraintLayoutSemantics( private val measurer: Measurer):(SemanticsPropertyReceiver)->Unit{

    override fun invoke(semantics:  SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
