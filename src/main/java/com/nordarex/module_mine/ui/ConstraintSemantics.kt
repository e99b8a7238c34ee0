/*
 * A semantics block, usable as a plain function, that exposes the Measurer through the
 * designInfoProvider semantics property.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ConstraintSemantics(private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semanticPropertyReceiver: SemanticsPropertyReceiver) {
        semanticPropertyReceiver.designInfoProvider = measurer
    }
}
