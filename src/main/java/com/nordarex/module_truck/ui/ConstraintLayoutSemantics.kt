package com.nordarex.module_truck.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * Registers measurer in the semantics as the design info provider.
 */
class ConstraintLayoutSemantics( private val measurer: Measurer):(SemanticsPropertyReceiver)->Unit{

    override fun invoke(semantics:  SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }
}
